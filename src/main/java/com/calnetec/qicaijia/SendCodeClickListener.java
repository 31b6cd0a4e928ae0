/*
 * Starts a recovery code request from the mobile field, but only while canSendCode is true. A
 * blank or badly formed number gets a toast, and a valid one goes on to checkMobile.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;

class SendCodeClickListener implements View.OnClickListener {
	/**
	 * 传递参数
	 */
	final FindpwdActivity activity;
	
	/**
	 * 构造方法
	 */
	SendCodeClickListener(FindpwdActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public void onClick(View v) {
		if(activity.canSendCode) {
			// The number is stored on the activity before it is validated, so even a rejected
			// entry replaces the earlier one.
			activity.mobile = activity.mobileInput.getText().toString();
			if(AppUtils.isBlank(activity.mobile)) {
				AppController.showToast(activity.activity, activity.getString(R.string.txt_input_phone));
			} else if(AppUtils.isPhoneNumber(activity.mobile)) {
				activity.checkMobile();
			} else {
				AppController.showToast(activity.activity, activity.getString(R.string.mobile_correct));
			}
		} else {
			AppController.showToast(activity.activity, "请等待一分钟!");
		}
	}
}
