/*
 * Shows one image file with pinch-zoom. The path travels in the arguments bundle and is read in
 * onCreate. The views are built in onCreateView. onActivityCreated then shows the spinner and
 * hands a BitmapLoadTask to the thread pool. That task fills bitmap and messages handler, and its
 * UiHandler hides the spinner and shows the image. Tapping the image finishes the host activity.
 */
package com.calnetec.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoViewAttacher;
import com.calnetec.qicaijia.R;
import com.calnetec.util.ThreadPoolUtils;

public class ImageDetailFragment extends Fragment {

	/**
	 * These fields are package-private so that BitmapLoadTask and UiHandler can read and write
	 * them directly.
	 */
	String imagePath;
	PhotoViewAttacher photoAttacher;
	ImageView imageView;
	Bitmap bitmap;
	ProgressBar progressBar;

	/**
	 * A Handler built with no arguments binds to the looper of the thread that constructs the
	 * fragment, so the worker's message is handled on that thread.
	 */
	Handler handler = new UiHandler(this);

	public static ImageDetailFragment newInstance(String imagePath) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		// The key "path" must match the lookup in onCreate.
		args.putString("path", imagePath);
		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment,
				container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		photoAttacher = new PhotoViewAttacher(imageView);

		photoAttacher.setOnViewTapListener(new PhotoTapFinisher(this));

		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the path stays null.
		imagePath = getArguments() != null ? getArguments().getString("path") : null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so progressBar, imageView and photoAttacher already exist
		// when the task's result arrives.
		progressBar.setVisibility(View.VISIBLE);

		ThreadPoolUtils.execute(new BitmapLoadTask(this));
	}
}
