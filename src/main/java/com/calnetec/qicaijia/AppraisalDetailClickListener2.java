package com.calnetec.qicaijia;

import android.view.View;

/**
 * Tapping this view calls close on the detail screen.
 */
class AppraisalDetailClickListener2 implements View.OnClickListener {
	final AppraisalDetailActivity activity;

	AppraisalDetailClickListener2(AppraisalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.close();
	}
}
