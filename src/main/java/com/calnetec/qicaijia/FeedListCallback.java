/*
 * Second step of the feed load: turns the list reply into feedItems and a new CircleFeedAdapter on
 * refreshList. A "[]\n" body clears the adapter and shows a message but leaves feedItems as it
 * was. Failures call showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

class FeedListCallback extends VolleyCallback {

	final FeedCountCallback owner;
	
	FeedListCallback(FeedCountCallback owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onError(VolleyError error) {
		owner.activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			if (response.equals("[]\n")) {
				owner.activity.refreshList.setAdapter(null);
				AppController.getInstance().showMessage("当前没有新动态");
				owner.activity.dismissProgress();
			} else {
				// feedItems and feedAdapter are replaced together, so any index taken before this
				// points into the new data.
				owner.activity.feedItems = new JSONArray(response);
				owner.activity.feedAdapter = new CircleFeedAdapter(owner.activity, owner.activity.context, owner.activity.feedItems);
				owner.activity.refreshList.setAdapter(owner.activity.feedAdapter);
				owner.activity.dismissProgress();
			}
		} catch (Exception e) {
			owner.activity.showFailure();
		}
	}

}
