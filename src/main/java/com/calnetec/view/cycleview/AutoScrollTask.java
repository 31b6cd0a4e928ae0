/*
 * Autoplay tick for CycleViewPager, run on its handler. It ends quietly when the activity is gone
 * or finishing or autoplay is off; otherwise it asks for a scroll or, after a recent touch, only a
 * reset.
 */
package com.calnetec.view.cycleview;

class AutoScrollTask implements Runnable {

	final CycleViewPager pager;

	AutoScrollTask(CycleViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		if (pager.getActivity() == null || pager.getActivity().isFinishing() || !pager.autoPlayEnabled) {
			return;
		}
		// 防止滑冲突
		if ((System.currentTimeMillis() - pager.lastTouchTime) > pager.intervalMillis - 500) {
			// With the default 5000 ms interval, a touch 4600 ms ago gives a scroll and one 4400
			// ms ago only a reset.
			pager.handler.sendEmptyMessage(pager.scrollMessage);
		} else {
			pager.handler.sendEmptyMessage(pager.resetMessage);
		}
	}

}
