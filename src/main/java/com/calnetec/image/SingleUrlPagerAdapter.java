/*
 * Pages exactly one URL through UrlFragments.newInstance, ignoring the position asked for.
 */
package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class SingleUrlPagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;
	final String url;

	SingleUrlPagerAdapter(ImagePagerActivity activity, FragmentManager fm, String url) {
		super(fm);
		this.activity = activity;
		this.url = url;
	}

	@Override
	public int getCount() {
		// There is always one page, even when url is null.
		return 1;
	}

	@Override
	public Fragment getItem(int position) {
		return UrlFragments.newInstance(url);
	}

}
