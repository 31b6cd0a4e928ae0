/*
 * Finishes the owning activity when the attached view is tapped.
 */
package com.calnetec.qicaijia;

import android.view.View;

class TaskJinZhanCloseListener implements View.OnClickListener {
	final TaskJinZhanActivity activity;

	TaskJinZhanCloseListener(TaskJinZhanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
