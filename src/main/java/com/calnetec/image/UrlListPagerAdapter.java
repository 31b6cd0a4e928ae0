/*
 * Pages a raw list of strings, each page built by UrlFragments.newInstance; a null list gives zero
 * pages.
 */
package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class UrlListPagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;
	final ArrayList urls;

	UrlListPagerAdapter(ImagePagerActivity activity, FragmentManager fm, ArrayList urls) {
		super(fm);
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Each element is cast to String, so a non-String element throws ClassCastException when
		// its page is built.
		return UrlFragments.newInstance((String) urls.get(position));
	}

}
