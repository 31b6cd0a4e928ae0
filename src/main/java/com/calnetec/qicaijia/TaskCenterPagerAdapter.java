/*
 * Supplies the task-center pager with five tabs. Each tab is a TaskListFragment built from a
 * status filter and the activity's user id. The tabTitles array gives both the titles and, through
 * its length, the tab count.
 */
package com.calnetec.qicaijia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TaskCenterPagerAdapter extends FragmentStatePagerAdapter {
	final TaskCenterActivity activity;
	private final String[] tabTitles = {"全部", "待维修", "维修中", "待付款", "待评价"};

	public TaskCenterPagerAdapter(TaskCenterActivity owner, FragmentManager fm) {
		super(fm);
		activity = owner;
	}

	@Override
	public Fragment getItem(int position) {
		// tab positions 2-4 select task statuses 4-6
		switch (position) {
			case 2:
				position = 4;
				break;
			case 3:
				position = 5;
				break;
			case 4:
				position = 6;
				break;
		}
		// Positions 0 and 1 are not remapped and pass through unchanged as statuses 0 and 1.
		return TaskListFragment.newInstance(position, activity.userId);
	}

	@Override
	public int getCount() {
		return tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
}
