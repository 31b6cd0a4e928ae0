/*
 * Pages one URL or an array of URLs through UrlFragments.newInstance, and the constructor used
 * decides which. Unlike the other adapters it extends FragmentPagerAdapter, which keeps every
 * fragment it creates in the manager and only detaches its view when the page is off screen.
 */
package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class StateUrlPagerAdapter extends FragmentPagerAdapter {

	final ImagePagerActivity activity;
	/**
	 * Each constructor sets this field and nothing changes it later; it decides whether url or
	 * urls is read.
	 */
	private boolean singleUrl;
	public String[] urls;
	public String url;

	public StateUrlPagerAdapter(ImagePagerActivity activity, FragmentManager manager,
			String[] urls) {
		super(manager);
		this.activity = activity;
		this.urls = urls;
		singleUrl = false;
	}

	public StateUrlPagerAdapter(ImagePagerActivity activity, FragmentManager manager,
			String url) {
		super(manager);
		this.activity = activity;
		this.url = url;
		singleUrl = true;
	}

	@Override
	public Fragment getItem(int position) {
		return singleUrl ? UrlFragments.newInstance(url) : UrlFragments
				.newInstance(urls[position]);
	}

	@Override
	public int getCount() {
		// Single mode gives 1; array mode gives 0 for a null array, otherwise the array length.
		return singleUrl ? 1 : urls == null ? 0 : urls.length;
	}

}
