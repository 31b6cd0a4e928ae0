package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

/**
 * Handles the vote-list reply the same way ThroughListLoadCallback handles visitors. An exact "[]"
 * plus a newline shows the empty view with a no-votes message. Otherwise the parsed array backs a
 * new VoteAdapter and a VoteItemClickListener. Network and parse errors call showFailure.
 */
class VoteLoadCallback extends VolleyCallback {

	final VoteActivity activity;
	
	VoteLoadCallback(VoteActivity activity, Context ctx){
		super(ctx);
		this.activity = activity;
	}
	@Override
	public void onError(VolleyError error) {
		activity.showFailure();
		
	}

	@Override
	public void onSuccess(String response) {
		try {
			if (response.equals("[]\n")) {
				// 没有记录
				activity.showEmpty(activity.listView);
				TextView textView = (TextView) activity
						.findViewById(R.id.tv_empty_title);
				textView.setText("当前没有投票");
				activity.dismissProgress();
			} else {
				activity.hideEmpty();
		    	JSONArray data = null;
		    	data = new JSONArray(response);
		    	// Each load builds a new adapter rather than passing the array to the old adapter
		    	// through setItems.
		    	VoteAdapter adapter = new VoteAdapter(activity,activity.context, data);
		    	activity.listView.setAdapter(adapter);
		    	activity.listView.setOnItemClickListener(new VoteItemClickListener(this,data));	
		    	activity.dismissProgress();
			}
		} catch (Exception e) {
			activity.showFailure();
		}

	}

}
