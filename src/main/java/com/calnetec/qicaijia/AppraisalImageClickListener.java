package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

class AppraisalImageClickListener implements View.OnClickListener {
	final AppraisalDetailActivity activity;

	AppraisalImageClickListener(AppraisalDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The first index is the tapped slot number minus one. It matches the position in items only
	 * when every earlier slot had an image, because blank slots are skipped when filling items.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.task_img1:
			ImageViewer.show(activity.context, 0, 1, activity.items);
			break;
		case R.id.task_img2:
			ImageViewer.show(activity.context, 1, 1, activity.items);
			break;
		case R.id.task_img3:
			ImageViewer.show(activity.context, 2, 1, activity.items);
			break;
		case R.id.task_img4:
			ImageViewer.show(activity.context, 3, 1, activity.items);
			break;
		case R.id.task_img5:
			ImageViewer.show(activity.context, 4, 1, activity.items);
			break;
		}
	}
}
