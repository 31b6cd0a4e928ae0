/*
 * Leaves the login screen for RegActivity: an existing RegActivity is reordered to the front, the
 * login activity finishes, and the transition is suppressed.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class RegClickListener implements View.OnClickListener {

	final LoginActivity activity;

	RegClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, RegActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(0, 0);// 取消动画
	}

}
