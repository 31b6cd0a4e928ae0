/*
 * Turns the reply list response into the detail screen's adapter and row click listener. Both are
 * given the same parsed array, so a list position and a click lookup refer to the same item.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

class VoteDiscussDetailListCallback extends VolleyCallback {
	
	final VoteDiscussDetailActivity activity;
	VoteDiscussDetailListCallback(VoteDiscussDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		// A network error only shows the failure state; the current list stays.
		activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			// A response that is not a JSON array fails here, before any adapter is replaced.
			JSONArray jsoList = new JSONArray(response);
			activity.adapter = new VoteDiscussAdapter(activity, activity.activity, jsoList);
			activity.listView.setAdapter(activity.adapter);
			
			
			activity.listView.setOnItemClickListener(
					new VoteDiscussDetailItemClickListener(this, jsoList));
			activity.dismissProgress();
		} catch (Exception e) {
			activity.showFailure();
			return;
		}
	}
}
