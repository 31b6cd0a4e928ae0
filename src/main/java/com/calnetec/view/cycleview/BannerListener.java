package com.calnetec.view.cycleview;

/**
 * 轮播点击事件监听器
 */
public interface BannerListener {
	/**
	 * When click at banner.
	 */
	public void onBannerClick(int position);

}
