/*
 * Shows a drawable resource as a zoomable page. newInstance stores the id under "res_id" and
 * onCreateView reads it back with the same key. The attached zoom handler passes taps to
 * onViewTap, which finishes the hosting activity.
 */
package com.calnetec.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnetec.qicaijia.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One zoomable page showing a drawable resource. A tap closes the viewer.
 */
public class ResourceFragments extends Fragment implements PhotoViewAttacher.OnViewTapListener {

	public static Fragment newInstance(int resId) {
		ResourceFragments f = new ResourceFragments();
		Bundle args = new Bundle();
		args.putInt("res_id", resId);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		ImageView imageView = (ImageView) v.findViewById(R.id.image);
		// setImageResource sets the drawable straight away, so the shared layout's loading
		// indicator is hidden at once.
		v.findViewById(R.id.loading).setVisibility(View.GONE);
		imageView.setImageResource(getArguments().getInt("res_id"));
		new PhotoViewAttacher(imageView).setOnViewTapListener(this);
		return v;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		getActivity().finish();
	}
}
