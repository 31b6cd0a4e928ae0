package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One ImageDetailFragment page per URL; a null array gives zero pages.
 */
class StringUrlPagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;
	final String[] urls;

	StringUrlPagerAdapter(ImagePagerActivity activity, FragmentManager manager,
			String[] urls) {
		super(manager);
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.length;
	}

	@Override
	public Fragment getItem(int position) {
		return ImageDetailFragment.newInstance(urls[position]);
	}

}
