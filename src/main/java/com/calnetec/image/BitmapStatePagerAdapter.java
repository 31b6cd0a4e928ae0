/*
 * Pages a typed, public list of Bitmaps that callers may replace, one page per element, each page
 * built by BitmapFragments.newInstance.
 */
package com.calnetec.image;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class BitmapStatePagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;
	/**
	 * This field is public and not final, so callers can swap the list, and getCount reads it
	 * fresh each time.
	 */
	public ArrayList<Bitmap> bitmaps;

	public BitmapStatePagerAdapter(ImagePagerActivity activity, FragmentManager manager,
			ArrayList bitmaps) {
		super(manager);
		this.activity = activity;
		this.bitmaps = bitmaps;
	}

	@Override
	public Fragment getItem(int position) {
		return BitmapFragments.newInstance(bitmaps.get(position));
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return bitmaps == null ? 0 : bitmaps.size();
	}
}
