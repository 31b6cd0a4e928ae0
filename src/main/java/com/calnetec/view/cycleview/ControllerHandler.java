/*
 * Turns the controller's pager to currentIndex for any message, on the thread that created the
 * controller.
 */
package com.calnetec.view.cycleview;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {
	final BannerController controller;
	ControllerHandler(BannerController controller){
		this.controller=controller;
	}
	@Override
	public void handleMessage(Message msg) {
		controller.viewPager.setCurrentItem(controller.currentIndex);
	}
}
