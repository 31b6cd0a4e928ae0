package com.calnetec.util;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

import com.calnetec.AppController;

/**
 * Websocket client for the chat channel: opens and closes the connection and logs its events.
 * Subclasses take the text messages (ChatClient hands them to its manager).
 */
public class SocketClient extends WebSocketClient {

	public SocketClient(URI serverUri) {
		super(serverUri);
	}

	public SocketClient(URI serverUri, Draft draft) {
		super(serverUri, draft);
	}

	/**
	 * Starts the connection on the client's own thread and returns at once.
	 */
	public void openConnection() {
		// The connection is made on the library's own thread. Its events arrive through the
		// callbacks below.
		connect();
	}

	/**
	 * Drops the connection with the given code and reason, which onClose reports. No close frame
	 * is sent: the caller's code (101) is below 1000, which the protocol keeps off the wire.
	 */
	public void disconnect(int code, String reason) {
		getConnection().closeConnection(code, reason);
	}

	/**
	 * These callbacks run on the websocket thread, not the main thread. Any UI work must be posted
	 * to the main thread.
	 */
	@Override
	public void onOpen(ServerHandshake handshake) {
		AppController.log("socket open " + getURI());
	}

	@Override
	public void onMessage(String message) {
		// Subclasses override this to handle messages. This version only logs them.
		AppController.log("socket message " + message);
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		// remote is true when the server closed the connection.
		AppController.log("socket close " + code + " " + reason + " remote=" + remote);
	}

	@Override
	public void onError(Exception ex) {
		AppController.log("socket error " + ex);
	}
}
