/*
 * Checks the recovery form before a code is verified, in a fixed order: step still 0,
 * countdownState still 0, a blank code, then a blank mobile. Each failure gets its own toast and
 * focus. Only when all pass are the code and mobile handed on with a SmsVerifyCallback.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.avos.avoscloud.AVOSCloud;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;

/**
 * 验证收到的验证码
 */
class VerifyCodeClickListener implements View.OnClickListener {
	/**
	 * 传递参数
	 */
	final FindpwdActivity activity;
	
	/**
	 * 构造方法
	 */
	VerifyCodeClickListener(FindpwdActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public void onClick(View v) {
		// The mobile is read afresh from the field, not from activity.mobile, so it is the text
		// shown now.
		final String mobile = activity.mobileInput.getText().toString();
		final String code = activity.codeInput.getText().toString();
		
		if(activity.step == 0) {
			AppController.showToast(activity.activity, "该手机号没注册!");
			activity.mobileInput.requestFocus();
		} else if(activity.countdownState == 0) {
			AppController.showToast(activity.activity, "没有获取验证码");
			activity.codeInput.requestFocus();
		} else if(AppUtils.isBlank(code)) {
			AppController.showToast(activity.activity, "验证码不能为空!");
			activity.codeInput.requestFocus();
		} else if(AppUtils.isBlank(mobile)) {
			AppController.showToast(activity.activity, "手机号不能为空!");
			activity.mobileInput.requestFocus();
		} else {
			// SmsVerifyCallback keeps this mobile and code for the reset request that follows a
			// successful check.
			AVOSCloud.a(code, mobile, new SmsVerifyCallback(this, mobile, code));
		}
	}
}
