/*
 * Opens the chat WebSocket for one user channel unless the manager already reports a connection,
 * then stores the socket and marks the manager connected.
 */
package com.calnetec.util;

import java.net.URI;

class ConnectTask implements Runnable {
	final ChatSocketManager owner;
	final int userId;

	ConnectTask(ChatSocketManager owner, int id) {
		this.owner = owner;
		this.userId = id;
	}
	@Override
	public void run() {
		try {
			if(!owner.connected){
		URI uri=new URI("ws://chat.example/s?channel=user_"+userId+"");
		owner.socket=new ChatClient(owner, uri);
		owner.socket.openConnection();
		owner.connected=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
