/*
 * Pages an array of strings and passes each one to ImageDetailFragment.newInstance, which loads it
 * as a local file path.
 */
package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class UrlArrayStatePagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;
	public String[] urls;

	public UrlArrayStatePagerAdapter(ImagePagerActivity activity, FragmentManager manager,
			String[] urls) {
		super(manager);
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public Fragment getItem(int position) {
		// An index outside the array throws; the pager asks only for positions below getCount.
		return ImageDetailFragment.newInstance(urls[position]);
	}

	@Override
	public int getCount() {
		// A null array gives zero pages.
		return urls == null ? 0 : urls.length;
	}

}
