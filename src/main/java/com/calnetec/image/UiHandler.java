/*
 * Hides the fragment's spinner, puts the loaded bitmap into its image view and refreshes the zoom
 * attacher, all on the handler's thread.
 */
package com.calnetec.image;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UiHandler extends Handler {

	final ImageDetailFragment fragment;

	UiHandler(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void dispatchMessage(Message msg) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.imageView.setImageBitmap(fragment.bitmap);
		// Called after the bitmap is set, so the attacher works from the new image.
		fragment.photoAttacher.update();
		super.dispatchMessage(msg);
	}

}
