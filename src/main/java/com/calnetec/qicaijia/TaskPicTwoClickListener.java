/*
 * Opens the activity's picture picker for photo slot 2 when clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

class TaskPicTwoClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskPicTwoClickListener(TaskActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.showPicPicker(2);
	}
}
