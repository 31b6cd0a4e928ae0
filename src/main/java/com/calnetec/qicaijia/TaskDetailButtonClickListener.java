package com.calnetec.qicaijia;

import android.view.View;

class TaskDetailButtonClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;

	TaskDetailButtonClickListener(TaskDetailActivity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithAnimation();
	}
}
