package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

/**
 * Header back button of the registration screen: returns to the main screen.
 */
class RegBackClickListener implements View.OnClickListener {

	final RegActivity activity;

	RegBackClickListener(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, MainActivity.class);
		// REORDER_TO_FRONT reuses a running MainActivity instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
		activity.finish();
	}

}
