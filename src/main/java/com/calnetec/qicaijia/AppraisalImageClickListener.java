package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

class AppraisalImageClickListener implements View.OnClickListener {
	final AppraisalDetailActivity activity;

	AppraisalImageClickListener(AppraisalDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The first index is the tapped slot's position in items: blank slots are skipped when filling
	 * items and stay hidden, so it is the number of shown slots before the tapped one.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.task_img1:
			ImageViewer.show(activity.context, TaskDetailImageClickListener.shownBefore(v), 1, activity.items);
			break;
		case R.id.task_img2:
			ImageViewer.show(activity.context, TaskDetailImageClickListener.shownBefore(v), 1, activity.items);
			break;
		case R.id.task_img3:
			ImageViewer.show(activity.context, TaskDetailImageClickListener.shownBefore(v), 1, activity.items);
			break;
		case R.id.task_img4:
			ImageViewer.show(activity.context, TaskDetailImageClickListener.shownBefore(v), 1, activity.items);
			break;
		case R.id.task_img5:
			ImageViewer.show(activity.context, TaskDetailImageClickListener.shownBefore(v), 1, activity.items);
			break;
		}
	}
}
