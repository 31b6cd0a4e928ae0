/*
 * Closes the host activity when the zoomable image is tapped, so a single tap dismisses the
 * viewer.
 */
package com.calnetec.image;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

class PhotoTapFinisher implements OnViewTapListener {
	final ImageDetailFragment fragment;

	PhotoTapFinisher(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		// getActivity() returns null once the fragment is detached.
		fragment.getActivity().finish();
	}

}
