/*
 * Handles header clicks on the appraisal screen. Only the left header button reacts, closing the
 * screen with its exit animation.
 */
package com.calnetec.qicaijia;

import android.view.View;

class AppraisalHeaderClickListener implements View.OnClickListener {
	final TaskAppraisal activity;

	AppraisalHeaderClickListener(TaskAppraisal owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.header_left:
				activity.finishWithAnimation();
				break;
		}
	}
}
