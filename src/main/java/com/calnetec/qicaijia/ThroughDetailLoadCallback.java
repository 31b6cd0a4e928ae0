package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the detail screen from a server reply holding a JSON array, whose first object carries
 * leader, name, num, status and car. The activity supplies the six TextViews, and the callback
 * also copies "name" into activity.address. Status 1 greys out every field, marks the time as
 * expired and hides the save control; any other status marks the time as valid for the day.
 * Network and parse errors both go to showFailure, and only a fully applied reply calls
 * dismissProgress.
 */
class ThroughDetailLoadCallback extends VolleyCallback {
	
	final ThroughDetailActivity activity;
	final TextView leaderView; final TextView numView;
	final TextView codeView; final TextView carView;
	final TextView addressView; final TextView timeView;

	ThroughDetailLoadCallback(ThroughDetailActivity activity, Context ctx,
			TextView leaderView, TextView numView, TextView codeView,
			TextView carView, TextView addressView, TextView timeView) {
		super(ctx);
		this.activity = activity;
		this.leaderView = leaderView;
		this.numView = numView;
		this.codeView = codeView;
		this.carView = carView; 
		this.addressView = addressView;
		this.timeView = timeView;
	}

	@Override
	public void onError(VolleyError error) {
		activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			// 返回成功更新UI
			JSONArray jsonArray = new JSONArray(response);
			// An empty array makes get(0) throw, and that ends in showFailure.
			JSONObject jsonObject = (JSONObject) jsonArray.get(0);
			String leader = jsonObject.optString("leader");
			leaderView.setText(leader);

			activity.address = jsonObject.optString("name");
			// 来访人数
			int num = jsonObject.optInt("num");
			numView.setText(num + "人");
			
			int validStatus = jsonObject.optInt("status");
			if (validStatus == 1) {
				leaderView.setTextColor(activity.getResources().getColor(
						R.color.gray_9));
				codeView.setTextColor(activity.getResources().getColor(
						R.color.gray_9));
				numView.setTextColor(activity.getResources().getColor(
						R.color.gray_9));
				carView.setTextColor(activity.getResources().getColor(
						R.color.gray_9));
				addressView.setTextColor(activity.getResources()
						.getColor(R.color.gray_9));
				timeView.setTextColor(activity.getResources().getColor(
						R.color.gray_9));
				// The date shown comes from activity.visitTime, not from the reply.
				timeView.setText(activity.visitTime + " 已失效");
				activity.findViewById(R.id.li_save).setVisibility(View.GONE);
			}else {
				timeView.setText(activity.visitTime + " 当日有效");
			}

			int isCar = jsonObject.optInt("car");
			// Any car value other than 1, including a missing one, shows "无".
			if (isCar == 1) {
				carView.setText("有");
			} else {
				carView.setText("无");
			}
			activity.dismissProgress();

		} catch (Exception e) {
			activity.showFailure();
		}

	}

}
