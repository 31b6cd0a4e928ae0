/*
 * Same one-page paging as the resource adapter, but resId is public and mutable; the page is built
 * by ResourceFragments.newInstance.
 */
package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ResourceStatePagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;
	/**
	 * getItem reads this field when it creates a fragment, so a change affects only pages built
	 * afterwards.
	 */
	public int resId;

	public ResourceStatePagerAdapter(ImagePagerActivity activity,
			FragmentManager manager, int resId) {
		super(manager);
		this.activity = activity;
		this.resId = resId;
	}

	@Override
	public Fragment getItem(int position) {
		return ResourceFragments.newInstance(resId);
	}

	@Override
	public int getCount() {
		return 1;
	}

}
