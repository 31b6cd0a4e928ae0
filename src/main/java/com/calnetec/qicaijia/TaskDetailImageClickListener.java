package com.calnetec.qicaijia;

import android.view.View;
import android.view.ViewGroup;

import com.calnetec.image.ImageViewer;

/**
 * Opens the image viewer at the tapped slot's photo in the activity's image list. itemList holds
 * only the non-blank photos, which are the shown slots, so a slot's index is the number of shown
 * slots before it.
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
			ImageViewer.show(activity.context, shownBefore(v), 1, activity.itemList);
			break;

		case R.id.task_img2:
			ImageViewer.show(activity.context, shownBefore(v), 1, activity.itemList);
			break;
			
		case R.id.task_img3:
			ImageViewer.show(activity.context, shownBefore(v), 1, activity.itemList);
			break;
			
		case R.id.task_img4:
			ImageViewer.show(activity.context, shownBefore(v), 1, activity.itemList);
			break;
			
		case R.id.task_img5:
			ImageViewer.show(activity.context, shownBefore(v), 1, activity.itemList);
			break;
		}
	}

	/** The number of shown photo slots before the tapped one in its row. */
	static int shownBefore(View v) {
		ViewGroup row = (ViewGroup) v.getParent();
		int index = 0;
		for (int i = row.indexOfChild(v) - 1; i >= 0; i--) {
			if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
				index++;
			}
		}
		return index;
	}

}
