package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.bh;
import android.support.v4.app.bv;

/**
 * Exactly one page built from resId; the position is ignored.
 */
class ResourceStatePagerAdapter extends bv {

	final ImagePagerActivity activity;
	public int resId;

	public ResourceStatePagerAdapter(ImagePagerActivity activity,
			bh manager, int resId) {
		super(manager);
		this.activity = activity;
		this.resId = resId;
	}

	@Override
	public Fragment a(int position) {
		return ResourceFragments.newInstance(resId);
	}

	@Override
	public int b() {
		return 1;
	}

}
