/*
 * Closes the task-detail screen with its exit animation when the attached back view is clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

class TaskDetailBackClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;

	TaskDetailBackClickListener(TaskDetailActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithAnimation();
	}
}
