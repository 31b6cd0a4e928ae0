package com.calnetec.qicaijia;

import android.view.View;

/**
 * Click handler that opens the picture picker for slot 1.
 */
class TaskStatusOneClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskStatusOneClickListener(TaskActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.showPicPicker(1);
	}
}
