/*
 * Relays each text message the socket receives to the owning manager's listener, read at delivery
 * time, after the base class has handled it first.
 */
package com.calnetec.util;

import java.net.URI;

import org.java_websocket.drafts.Draft;

class ChatClient extends SocketClient {

	final ChatSocketManager owner;
	
	public ChatClient(ChatSocketManager owner,URI serverUri) {
		super(serverUri);
		this.owner = owner;
	}

	public ChatClient(ChatSocketManager owner, URI serverUri, Draft draft) {
		super(serverUri, draft);
		this.owner = owner;
	}

	@Override
	public void onMessage(String message) {
		super.onMessage(message);
		owner.listener.onMessage(message);
		
	}

}
