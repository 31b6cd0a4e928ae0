/*
 * Opens the activity's picture picker for photo slot 1 when clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

class TaskPicOneClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskPicOneClickListener(TaskActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.showPicPicker(1);
	}
}
