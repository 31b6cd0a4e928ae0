package com.calnetec.image;

import android.support.v4.view.fa;

import com.calnetec.qicaijia.R;

class PageIndicatorListener implements fa {
	final ImagePagerActivity activity;

	PageIndicatorListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void a(int position) {
		String text = activity.getString(R.string.viewpager_indicator,
				position + 1, activity.viewPager.getAdapter().b());
		activity.indicatorText.setText(text);
	}

}
