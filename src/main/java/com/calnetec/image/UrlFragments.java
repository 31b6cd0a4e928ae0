/*
 * Loads a remote image into a zoomable page. newInstance keeps the url under "url", and
 * onCreateView starts the load through the shared ImageLoader singleton. The listener hides the
 * spinner whether the load succeeds or fails. Taps reach onViewTap through the attacher and finish
 * the hosting activity.
 */
package com.calnetec.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calnetec.qicaijia.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One zoomable page loaded from an image url; the spinner shows until the load ends. A tap
 * closes the viewer.
 */
public class UrlFragments extends Fragment implements PhotoViewAttacher.OnViewTapListener {

	public static Fragment newInstance(String url) {
		UrlFragments f = new UrlFragments();
		Bundle args = new Bundle();
		args.putString("url", url);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		ImageView imageView = (ImageView) v.findViewById(R.id.image);
		final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.loading);
		// The attacher is created before the image arrives and kept final, so the load listener
		// can refresh it later.
		final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
		attacher.setOnViewTapListener(this);
		progressBar.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(getArguments().getString("url"), imageView,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressBar.setVisibility(View.GONE);
						// The drawable changed after the attacher was set up, so update makes the
						// zoom handler fit the loaded image.
						attacher.update();
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// On failure only the spinner is hidden; the page stays empty but still
						// closes on tap.
						progressBar.setVisibility(View.GONE);
					}
				});
		return v;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		getActivity().finish();
	}
}
