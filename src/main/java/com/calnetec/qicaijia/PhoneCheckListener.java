package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the reply to the registered-phone check in password recovery. The progress dialog is
 * closed, and the total in the first JSON object decides the path. A positive total moves the
 * activity to step 1 and sends a code; otherwise it shows a toast and stays at step 0.
 */
class PhoneCheckListener extends VolleyCallback {
	/**
	 * 传递参数
	 */
	final FindpwdActivity activity;
	final ProgressDialog dialog;
	
	/**
	 * 构造函数
	 */
	PhoneCheckListener(FindpwdActivity activity, Context context, ProgressDialog dialog) {
		super(context);
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/**
	 * 请求失败
	 */
	@Override
	public void onError(VolleyError error) {
		dialog.hide();
	}
	
	/**
	 * 请求成功
	 */
	@Override
	public void onSuccess(String response) {
		dialog.hide();
		dialog.dismiss();
		try {
			JSONArray array = new JSONArray(response);
			JSONObject object = array.getJSONObject(0);
			// Reading total through toString and parseInt accepts either a JSON number or a
			// numeric string; 3 or "3" both give 3 and lead to sendCode.
			String count = object.get("total").toString();
			int total = Integer.parseInt(count);
			if(total > 0) {
				//有注册用户
				activity.step = 1;
				// With step at 1, VerifyCodeClickListener gets past its first check.
				activity.sendCode();
			} else {
				//无注册用户
				AppController.showToast(activity.activity, "该手机号没有注册!!");
				activity.step = 0;
			}
		} catch (Exception e) {
		}
	}
}
