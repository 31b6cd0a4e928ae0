/*
 * Reports a banner tap to the pager's BannerListener with the position from getRealPosition, not
 * the tapped view's own index.
 */
package com.calnetec.view.cycleview;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;

	BannerItemClickListener(BannerPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.pager.clickListener.onBannerClick(adapter.pager.getRealPosition());
	}
}
