/*
 * Volley callback for NeibDetailActivity's detail request that writes its result straight into the
 * activity's fields.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one feed detail and replaces detailItems and the adapter with a single-item list.
 */
class DetailLoadCallback extends VolleyCallback {
	
    final NeibDetailActivity activity;

	DetailLoadCallback(NeibDetailActivity activity, Context context) {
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
			// For a body of exactly "[]\n", only a message is shown and the progress is hidden.
			if (response.equals("[]\n")) {
				AppController.getInstance().showMessage("该邻里圈已不见～");
				activity.dismissProgress();
			} else {
				activity.detailItems=new JSONArray();
				JSONObject feed = new JSONObject(response);
				activity.detailItems.put(feed);
				activity.feedAdapter = new DetailFeedAdapter(activity, activity.context, activity.detailItems);
				activity.refreshList.setAdapter(activity.feedAdapter);
				activity.dismissProgress();
			}
		} catch (Exception e) {
			activity.showFailure();
		}
	}
}
