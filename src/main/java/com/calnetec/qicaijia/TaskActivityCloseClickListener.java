package com.calnetec.qicaijia;

import android.view.View;

/**
 * Closes the repair-request form when the header back is clicked.
 */
class TaskActivityCloseClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskActivityCloseClickListener(TaskActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		// Delegates to closeForm rather than finishing the activity directly.
		activity.closeForm();
	}
}
