/*
 * Opens an image viewer over every photo file the fragment has uploaded, starting at the position
 * of the clicked slot.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

import java.io.File;

class PostPhotoClickListener implements View.OnClickListener {

	private final AppraisalPostFragment fragment;

	PostPhotoClickListener(AppraisalPostFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		// tempFiles must already exist; it is created by the first uploadImage call.
		String[] images = new String[fragment.tempFiles.size()];
		for (int i = 0; i < fragment.tempFiles.size(); i++) {
			File file = fragment.tempFiles.get(i);
			images[i] = file.getAbsolutePath();
		}
		// Slots pic2 to pic5 map to positions 1 to 4; pic1 and any other id start at 0. Positions
		// index tempFiles, which follows upload order.
		int index = 0;
		switch (v.getId()) {
		case R.id.upload_pic2:
			index = 1;
			break;
		case R.id.upload_pic3:
			index = 2;
			break;
		case R.id.upload_pic4:
			index = 3;
			break;
		case R.id.upload_pic5:
			index = 4;
			break;
		}
		ImageViewer.showImages(fragment.activity, images, index);
	}
}
