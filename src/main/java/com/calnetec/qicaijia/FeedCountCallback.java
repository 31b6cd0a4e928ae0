/*
 * First step of loading the neighbourhood feed. It reads the new-message count, sets
 * newMessageCount and hasMessageHeader, then requests the feed list for the stored zone_id and
 * hands it to FeedListCallback. An empty body or "[]\n" counts as zero messages. Any parse or
 * network error ends in showFailure, and then the list is not requested.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;
import com.calnetec.util.VolleyRequests;

import org.json.JSONArray;
import org.json.JSONObject;

class FeedCountCallback extends VolleyCallback {

	final NeibCircleActivity activity;
	
	FeedCountCallback(NeibCircleActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			if (response.equals("") || response.equals("[]\n")) {
				activity.newMessageCount = 0;
				activity.hasMessageHeader = false;
			} else {
				final JSONArray array = new JSONArray(response);
				// Only the first element's total is used: total 3 shows the header, and 0 or a
				// missing total hides it.
				final JSONObject countObj = (JSONObject) array.get(0);
				// hasMessageHeader drives the index offset used when items are liked or commented on.
				activity.newMessageCount = countObj.optInt("total");
				if (activity.newMessageCount > 0) {
					activity.hasMessageHeader = true;
				} else {
					activity.hasMessageHeader = false;
				}
			}
			// The list request is made from here, so hasMessageHeader is already set when the list
			// arrives.
			final String url = AppUtils.buildApiUrl("feed?zone_id=" + PreferenceHelper.getInstance().getInt("zone_id"));
			VolleyRequests.get(url, "feed", new FeedListCallback(this, activity.context));
		} catch (Exception e) {
			activity.showFailure();
		}
	}

}
