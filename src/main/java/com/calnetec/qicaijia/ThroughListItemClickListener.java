package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Opens ThroughDetailActivity for a tapped row, passing the record's code and access_time plus the
 * activity's user id.
 */
class ThroughListItemClickListener implements AdapterView.OnItemClickListener {

	final ThroughListLoadCallback callback;
	final JSONArray data;
	ThroughListItemClickListener(ThroughListLoadCallback callback, JSONArray data){
		this.callback = callback;
		this.data = data;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(callback.activity.context,
				ThroughDetailActivity.class);

		try {
			// The position is shifted down by one, so position 1 reads the first record; position
			// 0 or a position past the end throws and goes to the catch.
			JSONObject jsonObject = data
					.getJSONObject(position - 1);

			intent.putExtra("code",
					jsonObject.optString("code"));
			intent.putExtra("time",
					jsonObject.optString("access_time"));
		} catch (Exception e) {
			// In that case code is stored as the int 0 instead of a string, no time is added, and
			// the detail screen still opens.
			intent.putExtra("code", 0);
		}

		intent.putExtra("uid", callback.activity.userId);
		callback.activity.startActivity(intent);
		callback.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}

}
