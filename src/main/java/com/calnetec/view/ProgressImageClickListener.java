package com.calnetec.view;

import android.view.View;

import com.calnetec.image.ImageViewer;
import com.calnetec.qicaijia.R;

/**
 * Opens the image viewer on the record's images at the tapped slot; slot n of task_img1..task_img5
 * is index n-1 of the record's list.
 */
class ProgressImageClickListener implements View.OnClickListener {
	final ProgressRecordView record;

	ProgressImageClickListener(ProgressRecordView record) {
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		// Any id not matched below, task_img1 included, opens the viewer at index 0.
		int index = 0;
		switch (v.getId()) {
		case R.id.task_img2:
			index = 1;
			break;
		case R.id.task_img3:
			index = 2;
			break;
		case R.id.task_img4:
			index = 3;
			break;
		case R.id.task_img5:
			index = 4;
			break;
		}
		ImageViewer.show(record.context, index, 1, record.images);
	}
}
