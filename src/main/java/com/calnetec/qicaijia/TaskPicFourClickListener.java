/*
 * Opens the activity's picture picker for photo slot 4 when clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

class TaskPicFourClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskPicFourClickListener(TaskActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.showPicPicker(4);
	}
}
