/*
 * Handles the server's answer to a vote. One exact body gets its own message. A positive insert id
 * opens the discussion screen for the same vote and closes this one. Errors and unparsable answers
 * show the failure state.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

class VoteSubmitCallback extends VolleyCallback {
	
	final VoteSubmitClickListener clickListener;
	
	VoteSubmitCallback(VoteSubmitClickListener clickListener, Context context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public void onError(VolleyError error) {
		clickListener.activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			// This exact body, an empty JSON array and a newline, is checked before parsing; it
			// shows a message and returns without hiding the progress.
			if (response.equals("[]\n")) {
				AppController.getInstance().showMessage("已经投过票");
				return;
			}
			JSONObject jso = new JSONObject(response);
			int insertId = jso.optInt("insert_id");
			// Only a positive insert id opens the discussion screen; any other id only hides the
			// progress.
			if (insertId > 0) {
				
				Intent intent = new Intent(clickListener.activity.activity, 
						VoteDiscussActivity.class);
				intent.putExtra("vid", clickListener.activity.voteId);
				clickListener.activity.startActivity(intent);
				clickListener.activity.finish();
				clickListener.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				
			}
			clickListener.activity.dismissProgress();
		} catch (Exception e) {
			clickListener.activity.showFailure();
			return;
		}
		
	}
	
}
