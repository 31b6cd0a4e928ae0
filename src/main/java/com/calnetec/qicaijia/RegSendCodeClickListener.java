/*
 * Handles the send-code button on registration: while canSendCode is false it asks the user to
 * wait, otherwise it validates the mobile number and starts the duplicate-number check.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;

class RegSendCodeClickListener implements View.OnClickListener {

	final RegActivity activity;

	RegSendCodeClickListener(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.canSendCode) {

			// Stored on the activity because the later check and send steps read activity.mobile,
			// not the input field.
			activity.mobile = activity.mobileInput.getText().toString();

			if (AppUtils.isBlank(activity.mobile)) {
				AppController.getInstance().showToast(activity.activity,
						"请输入手机号");
				return;
			}

			if (!AppUtils.isPhoneNumber(activity.mobile)) {
				AppController.getInstance().showToast(activity.activity,
						"请输入正确的手机号");
				return;
			}

			activity.checkMobile();

		} else {
			AppController.getInstance().showToast(activity.activity,
					"请等待一分钟!");
		}
	}
}
