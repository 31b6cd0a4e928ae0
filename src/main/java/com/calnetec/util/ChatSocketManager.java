/*
 * Holds one chat connection shared through a static instance: connect submits a ConnectTask that
 * opens it, and requestStatus sends an HTTP query whose success reply lets StatusListener close
 * it.
 */
package com.calnetec.util;

import android.content.Context;
import android.os.Handler;

public class ChatSocketManager {


	private static ChatSocketManager instance=null;
	ChatClient socket;
	boolean connected=false;
	MessageCallback listener;
	
	ChatSocketManager(Handler handler){
		
		listener=new MessageHandler(this, handler);

		
	}
	public static ChatSocketManager getInstance(Handler handler){
		if(instance==null){
			instance=new ChatSocketManager(handler);
		}
		// Replaces the listener on every call, even for an existing instance, so incoming messages
		// go to the most recent caller's Handler.
		instance.listener=new MessageHandler(instance, handler);
		return instance;
	}
	public void connect(int id){

		ThreadPoolUtils.execute(new ConnectTask(this,id));
	
	}
	
	public void requestStatus(int id,Context context){

		try {
		String url="http://chat.example/status?channel=user_"+id+"";
		VolleyRequests.get(url, "closesocket",new StatusListener(this,context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
