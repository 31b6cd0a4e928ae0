/*
 * Finishes the owning task-center activity on any click of the attached view.
 */
package com.calnetec.qicaijia;

import android.view.View;

class TaskCenterCloseClickListener implements View.OnClickListener {
	final TaskCenterActivity activity;

	TaskCenterCloseClickListener(TaskCenterActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
