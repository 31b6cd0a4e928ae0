/*
 * Opens a tapped MainActivity banner in H5Activity, passing the banner's url and title as extras,
 * with the shared transition animation.
 */
package com.calnetec.qicaijia;

import android.content.Intent;

import com.calnetec.model.Banner;
import com.calnetec.util.AppUtil;
import com.calnetec.view.cycleview.BannerListener;

class BannerItemClickListener implements BannerListener {

	final MainActivity activity;

	BannerItemClickListener(MainActivity main) {
		this.activity = main;
	}

	@Override
	public void onBannerClick(int position) {
		// The position is shifted down by one before indexing, so position 1 picks banners.get(0),
		// while 0 becomes -1 and fails the range check.
		position -= 1;
		if (position > -1 && position < activity.banners.size()) {
			Banner banner = activity.banners.get(position);
			// A banner with an empty URL opens nothing.
			if (!banner.getUrl().equals("")) {
				Intent intent = new Intent(activity.activity, H5Activity.class);
				intent.putExtra("url", banner.getUrl());
				intent.putExtra("title", banner.getTitle());
				AppUtil.startActivityWithAnim(activity.activity, intent);
			}
		}
	}
}
