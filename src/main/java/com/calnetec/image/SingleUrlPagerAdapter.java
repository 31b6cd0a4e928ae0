package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.bh;

/**
 * Always one page showing url, whatever position is asked for.
 */
class SingleUrlPagerAdapter extends ImageFragmentAdapter {

	final ImagePagerActivity activity;
	final String url;

	SingleUrlPagerAdapter(ImagePagerActivity activity, bh fm, String url) {
		super(fm);
		this.activity = activity;
		this.url = url;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Fragment getItem(int position) {
		return UrlFragments.newInstance(url);
	}

}
