package com.calnetec.qicaijia;

import android.view.View;

/**
 * Click handler that calls releaseTracker on the task activity.
 */
class TaskActivityRefreshClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskActivityRefreshClickListener(TaskActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.releaseTracker();
	}
}
