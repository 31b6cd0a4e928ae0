/*
 * Supplies the two pages of the appraisal center, complaints then praise, creating for each a list
 * fragment keyed by its page position and the activity's uid.
 */
package com.calnetec.qicaijia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class AppraisalPagerAdapter extends FragmentStatePagerAdapter {
	final AppraisalCenterActivity activity;
	private final String[] titles = { "我的投诉", "我的表扬" };

	public AppraisalPagerAdapter(AppraisalCenterActivity activity,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return AppraisalTaskFragment.newInstance(position,activity.uid);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions outside 0 and 1 throw, since titles has two entries.
		return titles[position];
	}
}
