/*
 * Runnable that uploads one picked photo from a pool thread by calling the fragment's uploadImage
 * with the upload URL and the current slot index.
 */
package com.calnetec.qicaijia;

import com.calnetec.util.AppUtils;

class ImageUploadTask implements Runnable {

	final String imagePath;
	final AppraisalPostFragment fragment;

	ImageUploadTask(AppraisalPostFragment af, String imagePath) {
		this.fragment = af;
		this.imagePath = imagePath;
	}

	@Override
	public void run() {
		fragment.uploadImage(imagePath, AppUtils.buildApiUrl(fragment.uploadPath),
				fragment.imageIndex);
	}
}
