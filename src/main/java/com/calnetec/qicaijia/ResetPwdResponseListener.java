/*
 * Ends the SMS password reset once the server answers the reset-init request. On success it opens
 * ResetPwdActivity with the mobile and code kept by the SmsVerifyCallback and closes the recovery
 * screen. Otherwise it shows the wrong-code toast.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdResponseListener extends VolleyCallback {
	/**
	 * 传递参数
	 */
	final SmsVerifyCallback smsCallback;
	
	/**
	 * 构造函数
	 */
	ResetPwdResponseListener(SmsVerifyCallback smsCallback, Context context) {
		super(context);
		this.smsCallback = smsCallback;
	}
	
	/**
	 * 请求失败
	 */
	@Override
	public void onError(VolleyError error) {
		
	}
	
	/**
	 * 请求成功
	 */
	@Override
	public void onSuccess(String response) {
		AppController.processResponse(response);
		// Only a stored reset (affected_rows 1) leads on to the reset screen.
		int stored = 0;
		try {
			// A reply that is not a JSON object, or that lacks affected_rows, leaves stored at 0
			// and counts as a wrong code.
			stored = new JSONObject(response).getInt("affected_rows");
		} catch (JSONException ex) {
		}
		if (stored != 1) {
			AppController.showToast(smsCallback.verifyClick.activity.activity, "验证码错误!");
			return;
		}
		//转入重置密码
		String mobile = smsCallback.mobile;
		String code = smsCallback.code;
		Intent intent = new Intent(smsCallback.verifyClick.activity.activity, ResetPwdActivity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("code", code);
		smsCallback.verifyClick.activity.startActivity(intent);
		// The zero transition drops the animation, and finish removes the recovery screen so back
		// does not return to it.
		smsCallback.verifyClick.activity.overridePendingTransition(0, 0);
		smsCallback.verifyClick.activity.finish();
	}
}
