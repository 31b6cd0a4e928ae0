package com.calnetec.image;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.bh;
import android.support.v4.app.bv;

import java.util.ArrayList;

/**
 * One page per bitmap in the list; a null list gives a count of zero.
 */
class BitmapStatePagerAdapter extends bv {

	final ImagePagerActivity activity;
	public ArrayList<Bitmap> bitmaps;

	public BitmapStatePagerAdapter(ImagePagerActivity activity, bh manager,
			ArrayList bitmaps) {
		super(manager);
		this.activity = activity;
		this.bitmaps = bitmaps;
	}

	@Override
	public Fragment a(int position) {
		return BitmapFragments.newInstance(bitmaps.get(position));
	}

	@Override
	public int b() {
		return bitmaps == null ? 0 : bitmaps.size();
	}
}
