/*
 * On a successful status reply, closes the chat socket with code 101 and clears connected so a
 * later connect opens a new one; errors are ignored.
 */
package com.calnetec.util;

import android.content.Context;

import com.android.volley.VolleyError;

class StatusListener extends VolleyCallback {
	final ChatSocketManager owner;

	StatusListener(ChatSocketManager owner, Context context) {
		super(context);
		this.owner = owner;
	}
	@Override
	public void onSuccess(String responseString) {
		owner.socket.disconnect(101, "closeconnect");
		
		owner.connected=false;
	}
	@Override
	public void onError(VolleyError error) {
		
	}
}
