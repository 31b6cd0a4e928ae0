/*
 * Handles every click on the visit form: the car yes and no toggle, the plus and minus counter,
 * and submit. The toggle and counter only change hasCar and countEdit text, which submit later
 * reads. Submit checks that the name and date texts are non-empty, prepares a progress dialog, and
 * schedules ThroughProgressTask for one second later. It then posts the form to user_create_access
 * with a ThroughCreateCallback.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

class ThroughFormClickListener implements View.OnClickListener {
	final ThroughActivity activity;
	
	ThroughFormClickListener(ThroughActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The yes and no buttons set hasCar, which is later sent as car 1 or 0, and swap the
		// highlight between the two views.
		case R.id.tv_you:
			activity.hasCar = true;
			activity.yesView.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.yesView
					.setBackgroundResource(R.drawable.green_bd);
			activity.noView.setTextColor(activity.getResources().getColor(
					R.color.green_bd));
			activity.noView.setBackgroundResource(R.drawable.white);
			break;
		case R.id.tv_wu:
			activity.hasCar = false;
			activity.noView.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.noView.setBackgroundResource(R.drawable.green_bd);
			activity.yesView.setTextColor(activity.getResources().getColor(
					R.color.green_bd));
			activity.yesView.setBackgroundResource(R.drawable.white);
			break;
		case R.id.button:
			String name = activity.nameEdit.getText().toString();
			// Only an exactly empty name is rejected; whitespace passes.
			if (name.equals("")) {
				AppController.getInstance().showMessage("请输入称呼");
				break;
			}
			
			String time = activity.dayView.getText().toString();
			// dayView stays empty until a date is picked, so this blocks submitting without a
			// date.
			if (time.equals("")) {
				AppController.getInstance().showMessage("请选择时间");
				break;
			}
			
			// The dialog is created here but not shown; one second later ThroughProgressTask sends
			// message 1 to activity.handler.
			activity.progressDialog = new ProgressDialog(activity.context);
			activity.progressDialog.setMessage(activity
					.getString(R.string.progress));
			activity.progressDialog.setCanceledOnTouchOutside(false);
			new Timer().schedule(new ThroughProgressTask(this), 1000);
			
			// 提交申请
			Map<String, String> params = new HashMap<String, String>();
			// zone_id and house_id come from stored preferences, not from this form.
			params.put("uid", activity.userId + "");
			params.put("leader", name);
			params.put("zone_id", PreferenceHelper.getInstance().getInt("zone_id") + "");
			params.put("house_id", PreferenceHelper.getInstance().getInt("hid") + "");
			// num is taken from countEdit, which the plus and minus buttons use as the counter.
			params.put("num", activity.countEdit.getText().toString());

			if (activity.hasCar) {
				params.put("car", "1");
			} else {
				params.put("car", "0");
			}

			params.put("time", time);
			params.put("code", "" + PreferenceHelper.getInstance().getHouseCode());

			VolleyRequests.post(
				AppUtils.buildApiUrl("user_create_access"),
				"str_obj_postTask",
				params,
				new ThroughCreateCallback(this, activity.context, true, time));

			break;
		case R.id.iv_jia:
			try {
				String str = activity.countEdit.getText().toString();
				// Parses the count and adds one, for example "3" becomes "4"; empty or non-numeric
				// text throws and resets the count to "1".
				int num = Integer.parseInt(str);
				num += 1;
				activity.countEdit.setText("" + num);
			} catch (Exception e) {
				activity.countEdit.setText("1");
			}
			break;
		case R.id.iv_jian:
			try {
				String str = activity.countEdit.getText().toString();
				int num = Integer.parseInt(str);
				num -= 1;
				// The count never drops below 1: "1" gives 0, which fails the check, so the text
				// stays "1"; non-numeric text resets to "1".
				if (num > 0) {
					activity.countEdit.setText("" + num);
				}
			} catch (Exception e) {
				activity.countEdit.setText("1");
			}

			break;
		default:
			break;
		}
	}

}
