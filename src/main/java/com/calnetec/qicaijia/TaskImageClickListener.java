/*
 * Opens the image viewer over one row's image URLs, starting at the index of the tapped slot.
 */
package com.calnetec.qicaijia;

import android.view.View;

import java.util.ArrayList;

import com.calnetec.image.ImageViewer;

class TaskImageClickListener implements View.OnClickListener {
	final TaskJinZhanAdapter adapter;
	final ArrayList images;
	
	TaskImageClickListener(TaskJinZhanAdapter adapter, ArrayList images) {
		this.adapter = adapter;
		this.images = images;
	}
	
	@Override
	public void onClick(View v) {
		// Slot n opens index n-1, which lines up because the adapter fills slots from the front of
		// this same list with no gaps; only slots that got an image carry this listener.
		switch (v.getId()) {
		case R.id.task_img1:
			ImageViewer.show(adapter.activity.context, 0, 1, images);
			break;

		case R.id.task_img2:
			ImageViewer.show(adapter.activity.context, 1, 1, images);
			break;
			
		case R.id.task_img3:
			ImageViewer.show(adapter.activity.context, 2, 1, images);
			break;
			
		case R.id.task_img4:
			ImageViewer.show(adapter.activity.context, 3, 1, images);
			break;
			
		case R.id.task_img5:
			ImageViewer.show(adapter.activity.context, 4, 1, images);
			break;
		}
	}

}
