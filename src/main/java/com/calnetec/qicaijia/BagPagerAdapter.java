/*
 * Supplies the two pages of BagCenterActivity's pager, one OrderListFragment per title, with the
 * page index passed as the fragment's type and so as its status filter.
 */
package com.calnetec.qicaijia;

import android.support.v4.app.Fragment;

public class BagPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	private final String[] titles = new String[] { "未签收", "已签收" };
    final BagCenterActivity activity;
    
    
	public BagPagerAdapter(BagCenterActivity bagCenterActivity, android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = bagCenterActivity;
	}

	@Override
	public Fragment getItem(int position) {
		// A fresh fragment is built on each call; position 0 becomes status 0 and position 1
		// becomes status 1.
		return OrderListFragment.newInstance(position, activity.uid);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
	
}
