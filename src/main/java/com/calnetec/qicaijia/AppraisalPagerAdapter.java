package com.calnetec.qicaijia;

import android.support.v4.app.Fragment;
import android.support.v4.app.bh;
import android.support.v4.app.bv;

/**
 * Two tabs: complaints at position 0 and praise at position 1. The count and titles come from the
 * titles array.
 */
public class AppraisalPagerAdapter extends bv {
	final AppraisalCenterActivity activity;
	private final String[] titles = { "我的投诉", "我的表扬" };

	public AppraisalPagerAdapter(AppraisalCenterActivity activity,
			bh fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		// The tab position is passed on as the fragment's type.
		return AppraisalTaskFragment.newInstance(position,activity.uid);
	}

	@Override
	public int b() {
		return titles.length;
	}

	@Override
	public CharSequence c(int position) {
		return titles[position];
	}
}
