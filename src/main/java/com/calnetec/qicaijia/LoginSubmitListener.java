/*
 * Validates the phone number and password typed on the login screen and posts them, with the
 * installation id, platform name and current app version, to the login endpoint named by
 * LoginActivity.loginTag. The reply goes to a LoginResponseListener built with the same mobile and
 * password, so they can be saved on success.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUpdater;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

class LoginSubmitListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginSubmitListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String mobile = activity.mobileEdit.getText().toString();
		String password = activity.passwordEdit.getText().toString();
		// Each failed check shows a toast and returns without sending any request.
		if (!AppUtils.isPhoneNumber(mobile)) {
			// 手机号格式不正确

			AppController.getInstance().showToast(activity.activity, "请输入正确的手机号");
			return;
		}
		if (AppUtils.isBlank(mobile) || AppUtils.isBlank(password)) {

			AppController.getInstance().showToast(activity.activity, "手机号,密码不能为空");
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("mobile", mobile);
		map.put("pwd", password);
		// Read back from PreferenceHelper, the same helper that SessionSaveCallback writes it
		// into.
		map.put("installationId",
				PreferenceHelper.getInstance().getInstallationId());
		map.put("device", "android");
		map.put("version",
				AppUpdater.getInstance(activity.activity).getCurrentVersion());

		VolleyRequests.post(AppUtils.buildApiUrl(activity.loginTag),
				"str_obj_login", map, new LoginResponseListener(this,
						activity.activity, mobile, password));

	}

}
