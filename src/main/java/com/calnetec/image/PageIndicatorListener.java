/*
 * Rewrites the activity's page indicator each time the pager selects a page, and ignores the
 * scroll callbacks.
 */
package com.calnetec.image;

import android.support.v4.view.ViewPager;

import com.calnetec.qicaijia.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;

	PageIndicatorListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based and the total is read from the adapter on each call, so the
		// third of five pages passes 3 and 5 to the format string.
		String text = activity.getString(R.string.viewpager_indicator,
				position + 1, activity.viewPager.getAdapter().getCount());
		activity.indicatorText.setText(text);
	}

}
