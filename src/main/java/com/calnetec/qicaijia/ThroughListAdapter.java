package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.calnetec.view.adapter.BaseListAdapter;
import com.calnetec.view.adapter.ViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds each JSON record's leader and access_time into a row of the given layout and colors both
 * texts by the record's status.
 */
class ThroughListAdapter extends BaseListAdapter {

	final ThroughListLoadCallback callback;

	ThroughListAdapter(ThroughListLoadCallback callback, Context ctx,
			JSONArray items, int layout) {
		super(ctx, items, layout);
		this.callback = callback;
	}

	@Override
	public void bindItem(ViewHolder holder, JSONObject item) {
		try {
			// optString gives "" for a missing key, so an absent leader or access_time shows as
			// empty text.
			String leader = item.optString("leader");
			TextView nameView = holder.findView(R.id.tv_name);
			nameView.setText(leader);
			String time = item.optString("access_time");
			TextView timeView = holder.findView(R.id.tv_time);
			timeView.setText(time);
			int status = item.optInt("status");
			// 状态变化时才重新设置颜色
			if (status == 0 && holder.getTag() != 0) {
				nameView.setTextColor(callback.activity.getResources().getColor(R.color.green_bd));
				timeView.setTextColor(callback.activity.getResources().getColor(R.color.green_bd));
				holder.setTag(0);
			} else if (status == 1 && holder.getTag() != 1) {
				nameView.setTextColor(callback.activity.getResources().getColor(R.color.black_6));
				timeView.setTextColor(callback.activity.getResources().getColor(R.color.black_6));
				holder.setTag(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
