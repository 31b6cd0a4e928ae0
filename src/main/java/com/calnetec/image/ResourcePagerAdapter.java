/*
 * A one-page adapter whose only page is the fragment that ResourceFragments.newInstance builds
 * from the stored resource id.
 */
package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ResourcePagerAdapter extends FragmentStatePagerAdapter {
	final ImagePagerActivity activity;
	final int resId;

	ResourcePagerAdapter(ImagePagerActivity activity, FragmentManager manager, int resId) {
		super(manager);
		this.activity = activity;
		this.resId = resId;
	}

	@Override
	public int getCount() {
		// The count is fixed at one, so getItem is asked only for position 0 and ignores the
		// position.
		return 1;
	}

	@Override
	public Fragment getItem(int position) {
		return ResourceFragments.newInstance(resId);
	}

}
