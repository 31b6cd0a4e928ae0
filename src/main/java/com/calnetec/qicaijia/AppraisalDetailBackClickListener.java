package com.calnetec.qicaijia;

import android.view.View;

/**
 * Closes the appraisal detail screen when its back control is tapped.
 */
class AppraisalDetailBackClickListener implements View.OnClickListener {
	final AppraisalDetailActivity activity;

	/**
	 * Keeps this activity, so a tap closes the screen that built the listener.
	 */
	AppraisalDetailBackClickListener(AppraisalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.close();
	}
}
