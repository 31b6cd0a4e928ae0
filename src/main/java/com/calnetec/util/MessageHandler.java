/*
 * Parses each socket message as JSON and either stores its kefu id and nick fields or forwards its
 * content to the UI Handler.
 */
package com.calnetec.util;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class MessageHandler implements MessageCallback{
	final ChatSocketManager owner;
	final Handler handler;

	MessageHandler(ChatSocketManager owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}
	@Override
	public void onMessage(String messageString) {
		try {
			JSONObject jsonObject=new JSONObject(messageString);
			String action=jsonObject.optString("action");
			// choose actions are ignored. Any other message with empty content saves kefu and
			// nick; otherwise the content is posted with what 1 for type 1 and 3 for every other
			// type, including a missing type, which optInt reads as 0.
			if(action.equals("choose")){
			}else{
			int type=jsonObject.optInt("type");
			String content=jsonObject.optString("content");
			Message msg=new Message();
			if(content.equals("")){
			int kefuid=jsonObject.optInt("kefu");
			String nick=jsonObject.optString("nick");
			PreferenceHelper.getInstance().saveKefu(kefuid, nick);
			}else{
			if(type==1){
			msg.what=1;
			}else{
			msg.what=3;
			}
			msg.obj=content;
			handler.sendMessage(msg);
			}
			System.out.println("deal="+jsonObject.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
