/*
 * Opens the activity's picture picker for photo slot 3 when clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

class TaskPicThreeClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskPicThreeClickListener(TaskActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.showPicPicker(3);
	}
}
