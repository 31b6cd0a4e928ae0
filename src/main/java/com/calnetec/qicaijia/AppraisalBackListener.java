/*
 * Finishes the held appraisal center activity on any click of the view it is set on.
 */
package com.calnetec.qicaijia;

import android.view.View;

class AppraisalBackListener implements View.OnClickListener {
	final AppraisalCenterActivity activity;

	AppraisalBackListener(AppraisalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
