/*
 * Advances the controller's page index by one, wrapping after the last image, then messages the
 * handler, which turns the page on its own thread.
 */
package com.calnetec.view.cycleview;

class AutoPlayTask implements Runnable {
	final BannerController controller;
	AutoPlayTask(BannerController controller){
		this.controller=controller;
	}
	@Override
	public void run() {
		synchronized ( controller.viewPager ) {
			// With 3 images, index 2 becomes 0.
			controller.currentIndex = (controller.currentIndex + 1) % controller.imageViews.size();
			controller.handler.obtainMessage().sendToTarget();
		}
	}
}
