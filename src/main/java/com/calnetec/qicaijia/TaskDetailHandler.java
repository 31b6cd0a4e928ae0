/*
 * Reacts to messages for the task-detail screen. Code 100 opens the appraisal screen for the same
 * task and then finishes the detail screen. Code 101 makes the task button clickable again after
 * the pay click disabled it.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class TaskDetailHandler extends Handler {
	final TaskDetailActivity activity;

	TaskDetailHandler(TaskDetailActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				Intent intent = new Intent(activity.activity, TaskAppraisal.class);
				intent.putExtra("tid", activity.taskId);
				activity.activity.startActivity(intent);
				activity.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				activity.finish();
				break;
			case 101:
				activity.taskButton.setClickable(true);
				break;
		}
		super.handleMessage(msg);
	}
}
