/*
 * Maps a path array onto pager pages, one ImageDetailFragment per path, with the array index as
 * the page position.
 */
package com.calnetec.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One ImageDetailFragment page per file path; a null array gives zero pages.
 */
class FilePathPagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;
	final String[] paths;

	FilePathPagerAdapter(ImagePagerActivity activity, FragmentManager manager,
			String[] paths) {
		super(manager);
		this.activity = activity;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.length;
	}

	@Override
	public Fragment getItem(int position) {
		// The pager asks only for positions below getCount, so a null array, which gives zero
		// pages, is never indexed.
		return ImageDetailFragment.newInstance(paths[position]);
	}

}
