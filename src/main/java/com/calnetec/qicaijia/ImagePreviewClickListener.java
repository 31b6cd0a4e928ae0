package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

/**
 * Opens ImageViewer on the iosImageUrl of the parent callback's activity, using that activity's
 * context.
 */
class ImagePreviewClickListener implements View.OnClickListener {
	/**
	 * 传递参数
	 */
	final AboutImageCallback parent;
	
	/**
	 * 构造方法
	 */
	ImagePreviewClickListener(AboutImageCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		ImageViewer.show(parent.activity.activity, parent.activity.iosImageUrl);
	}
}
