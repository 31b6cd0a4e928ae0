package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

/**
 * Handles the visitor-list reply. A body of exactly "[]" plus a newline shows the empty view with
 * a no-records message. Any other body is parsed as a JSON array, and that one array backs both a
 * new ThroughListAdapter and a ThroughListItemClickListener. Network and parse errors call
 * showFailure.
 */
class ThroughListLoadCallback extends VolleyCallback {
	
	final ThroughListAcitivity activity;

	ThroughListLoadCallback(ThroughListAcitivity activity, Context ctx) {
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
			// The match is exact, so "[]" without the trailing newline parses as an empty array
			// and shows an empty list instead of the empty view.
			if (response.equals("[]\n")) {
				// 没有记录
				activity.showEmpty(activity.listView);
				TextView textView = (TextView) activity
						.findViewById(R.id.tv_empty_title);
				textView.setText("目前没有访客记录");
				activity.dismissProgress();
			} else {
				activity.hideEmpty();
				JSONArray data = null;
				data = new JSONArray(response);
				// 适配器
				ThroughListAdapter adapter = new ThroughListAdapter(this,
						activity.context, data, R.layout.item_through);
				activity.listView.setAdapter(adapter);
				activity.listView.setOnItemClickListener(new ThroughListItemClickListener(this, data));
				activity.dismissProgress();
			}
		} catch (Exception e) {
			activity.showFailure();
		}

	}

}
