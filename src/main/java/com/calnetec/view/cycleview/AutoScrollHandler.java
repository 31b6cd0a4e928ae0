/*
 * Handles the two messages AutoScrollTask sends to a CycleViewPager. A scroll message turns to the
 * next page unless the user is dragging and then restarts the timer; a reset message only restarts
 * the timer, so both paths keep autoplay rescheduling itself.
 */
package com.calnetec.view.cycleview;

import android.content.Context;
import android.os.Message;

class AutoScrollHandler extends ContextHandler {
	AutoScrollHandler(CycleViewPager pager, Context context) {
		super(context);
		this.pager=pager;
	}
	final CycleViewPager pager;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == pager.scrollMessage && pager.imageViews.size() != 0) {
			if (!pager.dragging) {
				int lastIndex = pager.imageViews.size() + 1;
				// Wraps at the number of image views: with 5 views, position 4 goes to 0.
				int next = (pager.currentPosition + 1) % pager.imageViews.size();
				pager.viewPager.setCurrentItem(next, true);
				if (next == lastIndex) {
					pager.viewPager.setCurrentItem(1, false);
				}
			}
			pager.lastTouchTime = System.currentTimeMillis();
			// Removing before posting leaves exactly one autoplay task pending.
			pager.handler.removeCallbacks(pager.autoPlayTask);
			pager.handler.postDelayed(pager.autoPlayTask, pager.intervalMillis);
		} else {
			if (msg.what == pager.resetMessage && pager.imageViews.size() != 0) {
				pager.handler.removeCallbacks(pager.autoPlayTask);
				pager.handler.postDelayed(pager.autoPlayTask, pager.intervalMillis);
			}
		}
	}
}
