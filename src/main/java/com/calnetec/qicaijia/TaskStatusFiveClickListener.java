package com.calnetec.qicaijia;

import android.view.View;

/**
 * Click handler that opens the picture picker for slot 5.
 */
class TaskStatusFiveClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskStatusFiveClickListener(TaskActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.showPicPicker(5);
	}
}
