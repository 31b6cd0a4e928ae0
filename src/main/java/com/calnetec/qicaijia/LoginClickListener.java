/*
 * Switches from the registration screen to the login screen and closes registration.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final RegActivity activity;

	LoginClickListener(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, LoginActivity.class);
		// Brings an existing login screen to the front rather than stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(0, 0);// 取消动画
	}

}
