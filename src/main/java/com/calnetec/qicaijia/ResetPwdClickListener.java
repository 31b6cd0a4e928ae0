/*
 * Validates the new password pair on the reset screen and posts it with the mobile and code
 * already stored on the activity. The reply goes to ResetPwdSubmitResponseListener, which reaches
 * the activity through this listener to navigate afterwards.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

class ResetPwdClickListener implements View.OnClickListener {

	final ResetPwdActivity activity;
	
	ResetPwdClickListener(ResetPwdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String pass = activity.passwordInput.getText().toString();
		String pass2 = activity.repeatPasswordInput.getText().toString();

		if (AppUtils.isBlank(pass)) {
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
			Map<String, String> params = new HashMap<String, String>();
			// mobile and code are taken from the activity, not typed here, so they must be set
			// before this submit runs.
			params.put("mobile", activity.mobile);
			params.put("code", activity.code);
			params.put("pwd", pass);
			// The URL is built from the activity's resetType and posted with the same str_obj_reg
			// argument the registration request uses.
			VolleyRequests.post(
					AppUtils.buildApiUrl(activity.resetType),
					"str_obj_reg", params, new ResetPwdSubmitResponseListener(this,
							activity.activity));
		}
	}

}
