/*
 * Fills the header row once the vote detail arrives. It sets the title, then adds one result bar
 * per option to the activity's container. Each bar shows that option's share of all votes in whole
 * percent.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;
import com.calnetec.view.VoteResultBar;

import org.json.JSONArray;
import org.json.JSONObject;

class VoteDiscussHeaderCallback extends VolleyCallback {
	final VoteDiscussHeaderAdapter adapter;
	final TextView titleView;
	VoteDiscussHeaderCallback(VoteDiscussHeaderAdapter adapter, Context context, TextView titleView) {
		super(context);
		this.adapter = adapter;
		this.titleView = titleView;
	}

	@Override
	public void onError(VolleyError vError) {
		adapter.activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jso = new JSONObject(response);
			// getString throws when title is missing, which lands in the failure branch before any
			// bar is added.
			titleView.setText(jso.getString("title") + "投票结果");
			// optString gives the raw text of items; when the server sends an empty object instead
			// of an array, no bars are drawn.
			if (!jso.optString("items").equals("{}")) {
				JSONArray jsoList = jso.getJSONArray("items");
				// The first pass totals the votes so that the second pass can turn each count into
				// a percentage.
				int sum = 0;
				for (int i = 0; i < jsoList.length(); i++) {
					JSONObject item = (JSONObject)jsoList.get(i);
					sum += item.optInt("num");
				}
				for (int i = 0; i < jsoList.length(); i++) {
					jso = (JSONObject)jsoList.get(i);
					String title = jso.optString("title");
					int num = jso.optInt("num");
					
					// Integer division rounds each share down. For example, counts 3 and 5 give a
					// sum of 8, and the bars get 37 and 62.
					adapter.activity.container.addView(new VoteResultBar(adapter.activity.activity, 
							title, num * 100 / sum));
				}
			}
			
			adapter.activity.dismissProgress();
		} catch (Exception e) {
			adapter.activity.showFailure();
			return;
		}
	}
}
