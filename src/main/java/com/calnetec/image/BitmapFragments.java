/*
 * Passes a bitmap through fragment arguments into a zoomable page. newInstance stores it under the
 * "bitmap" key and onCreateView reads it back under that same key. The zoom handler it attaches
 * sends taps to onViewTap, which finishes the hosting activity.
 */
package com.calnetec.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnetec.qicaijia.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One zoomable page showing a bitmap handed in the arguments. A tap closes the viewer.
 */
public class BitmapFragments extends Fragment implements PhotoViewAttacher.OnViewTapListener {

	public static Fragment newInstance(Bitmap bitmap) {
		BitmapFragments f = new BitmapFragments();
		Bundle args = new Bundle();
		args.putParcelable("bitmap", bitmap);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		ImageView imageView = (ImageView) v.findViewById(R.id.image);
		// The bitmap is already in memory, so the shared layout's loading indicator is hidden at
		// once instead of waiting on a load.
		v.findViewById(R.id.loading).setVisibility(View.GONE);
		imageView.setImageBitmap((Bitmap) getArguments().getParcelable("bitmap"));
		new PhotoViewAttacher(imageView).setOnViewTapListener(this);
		return v;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		getActivity().finish();
	}
}
