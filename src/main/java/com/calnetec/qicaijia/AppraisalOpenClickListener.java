/*
 * Opens the appraisal screen for the task shown by the detail loader's activity. It passes the
 * task id as the "tid" extra and slides in from the right.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class AppraisalOpenClickListener implements View.OnClickListener {
	final TaskDetailLoadListener owner;

	AppraisalOpenClickListener(TaskDetailLoadListener load) {
		owner = load;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity.activity, TaskAppraisal.class);
		intent.putExtra("tid", owner.activity.taskId);
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
