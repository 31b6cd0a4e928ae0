/*
 * Feeds a ViewPager one page per Bitmap held in a raw list, each page being the fragment that
 * BitmapFragments.newInstance builds; the list is kept by reference, so getCount follows later
 * changes to it.
 */
package com.calnetec.image;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class BitmapListPagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;
	final ArrayList bitmaps;

	BitmapListPagerAdapter(ImagePagerActivity activity, FragmentManager manager,
			ArrayList bitmaps) {
		super(manager);
		this.activity = activity;
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of throwing.
		return bitmaps == null ? 0 : bitmaps.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Each element is cast to Bitmap, so a non-Bitmap element throws ClassCastException when
		// its page is built.
		return BitmapFragments.newInstance((Bitmap) bitmaps.get(position));
	}

}
