package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

/**
 * Opens the image viewer at the tapped slot of the activity's image list. Slot n of
 * task_img1..task_img5 maps to index n-1 in activity.itemList.
 */
class TaskDetailImageClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;
	
	TaskDetailImageClickListener(TaskDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.task_img1:
			ImageViewer.show(activity.context, 0, 1, activity.itemList);
			break;

		case R.id.task_img2:
			ImageViewer.show(activity.context, 1, 1, activity.itemList);
			break;
			
		case R.id.task_img3:
			ImageViewer.show(activity.context, 2, 1, activity.itemList);
			break;
			
		case R.id.task_img4:
			ImageViewer.show(activity.context, 3, 1, activity.itemList);
			break;
			
		case R.id.task_img5:
			ImageViewer.show(activity.context, 4, 1, activity.itemList);
			break;
		}
	}

}
