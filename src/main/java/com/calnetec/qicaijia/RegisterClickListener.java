/*
 * Validates the registration form and, when every check passes, hands the code and number to the
 * SMS verification call with a RegSmsVerifyCallback holding the number and password. Checks run in
 * order and stop at the first failure, which shows a toast and focuses the field concerned.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.avos.avoscloud.AVOSCloud;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;

class RegisterClickListener implements View.OnClickListener {

	final RegActivity activity;
	
	RegisterClickListener(RegActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
        String mobile = activity.mobileInput.getText().toString();
        String code = activity.codeInput.getText().toString();
        String pass = activity.passwordInput.getText().toString();
        String pass2 = activity.repeatPasswordInput.getText().toString();

        if (AppUtils.isBlank(mobile)) {
            AppController.getInstance().showToast(activity.activity,
                "手机号码不能为空!");
            activity.mobileInput.requestFocus();
        } else if (code.equals("")) {
            AppController.getInstance().showToast(activity.activity,
                "没有输入验证码");
            activity.codeInput.requestFocus();
        } else if (activity.codeStep == 1) {
            AppController.getInstance().showToast(activity.activity,
                "该手机已经有人使用!");
            activity.mobileInput.requestFocus();
        } else if (AppUtils.isBlank(code)) {
            AppController.getInstance().showToast(activity.activity,
                "验证码不能为空!");
            activity.codeInput.requestFocus();
        } else if (AppUtils.isBlank(mobile)) {
            AppController.getInstance().showToast(activity.activity,
                "手机号不能为空!");
            activity.mobileInput.requestFocus();
        } else if (AppUtils.isBlank(pass)) {
            AppController.getInstance().showToast(activity.activity,
                "密码不能为空!");
            activity.passwordInput.requestFocus();
        } else if (AppUtils.isBlank(pass2)) {
            AppController.getInstance().showToast(activity.activity,
                "确认密码不能为空!");
            activity.repeatPasswordInput.requestFocus();
        } else if (!pass.equals(pass2)) {
            AppController.getInstance().showToast(activity.activity,
                "两次密码输入不一致!");
            activity.passwordInput.requestFocus();
        } else {
            // mobile here is read from the input at click time, not from activity.mobile.
            AVOSCloud.a(code, mobile,
                new RegSmsVerifyCallback(this, mobile, pass));
        }

    }
}
