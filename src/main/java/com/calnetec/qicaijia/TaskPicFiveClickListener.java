/*
 * Opens the activity's picture picker for photo slot 5 when clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

class TaskPicFiveClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskPicFiveClickListener(TaskActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.showPicPicker(5);
	}
}
