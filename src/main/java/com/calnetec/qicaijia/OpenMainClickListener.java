/*
 * Leaves the reset-password screen for the main screen, bringing an existing main activity to the
 * front rather than stacking a new one, and closes this screen without a transition.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class OpenMainClickListener implements View.OnClickListener {

	final ResetPwdActivity activity;
	
    OpenMainClickListener(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

}
