/*
 * Banner click handler that ignores the position and always starts MainActivity's entry intent
 * with the shared transition animation.
 */
package com.calnetec.qicaijia;

import com.calnetec.util.AppUtil;
import com.calnetec.view.cycleview.BannerListener;

class DefaultBannerClickListener implements BannerListener {

	final MainActivity activity;

	DefaultBannerClickListener(MainActivity main) {
		this.activity = main;
	}

	@Override
	public void onBannerClick(int position) {
		AppUtil.startActivityWithAnim(activity.activity,
				activity.getEntryIntent());
	}
}
