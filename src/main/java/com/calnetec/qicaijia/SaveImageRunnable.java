package com.calnetec.qicaijia;

import java.io.FileNotFoundException;

import com.calnetec.util.ImageCache;

/**
 * Saves the share bitmap off the main thread and reports the result through handler: 1 for saved,
 * 2 for failed.
 */
class SaveImageRunnable implements Runnable {
	// 保存图片
	final ThroughDetailActivity activity;
	SaveImageRunnable(ThroughDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			if (ImageCache.saveToGallery(this.activity.context, activity.getContentResolver(), activity.shareBitmap)) {
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			// An unexpected exception sends neither message, so no toast appears.
			e.printStackTrace();
		}

	}

}
