/*
 * Finishes the appraisal-detail activity it was built with whenever the attached view is clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

class ApprDetailCloseClickListener implements View.OnClickListener {
	final TaskApprDetailActivity activity;

	ApprDetailCloseClickListener(TaskApprDetailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
