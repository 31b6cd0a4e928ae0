package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.bh;
import android.support.v4.app.bv;

/**
 * One ImageDetailFragment per URL in the array; a null array gives a count of zero.
 */
class UrlArrayStatePagerAdapter extends bv {

	final ImagePagerActivity activity;
	public String[] urls;

	public UrlArrayStatePagerAdapter(ImagePagerActivity activity, bh manager,
			String[] urls) {
		super(manager);
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public Fragment a(int position) {
		return ImageDetailFragment.newInstance(urls[position]);
	}

	@Override
	public int b() {
		return urls == null ? 0 : urls.length;
	}

}
