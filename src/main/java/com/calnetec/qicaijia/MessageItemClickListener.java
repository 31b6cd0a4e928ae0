/*
 * Opens NeibDetailActivity for a tapped message row, passing the current user's id as uid and the
 * row's fid as id. It indexes the same JSONArray the adapter was built from, so row positions
 * match array indexes.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageListResponseListener outer;
	final JSONArray array;

	MessageItemClickListener(MessageListResponseListener outer, JSONArray array) {
		this.outer = outer;
		this.array = array;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// 查看详情
			JSONObject json = (JSONObject) array.get(position);
			Intent intent = new Intent(outer.activity.context,
					NeibDetailActivity.class);

			intent.putExtra("uid", outer.activity.userId);
			intent.putExtra("id", json.optInt("fid"));
			outer.activity.startActivity(intent);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
