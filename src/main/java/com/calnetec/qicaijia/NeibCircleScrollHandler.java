/*
 * On what 1, scrolls the feed list by msg.arg1 pixels. It uses ListView.scrollListBy on API 19 and
 * later and View.scrollBy before that. Because dispatchMessage is overridden without calling
 * super, posted runnables and handleMessage are not run, and other codes are ignored.
 */
package com.calnetec.qicaijia;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

class NeibCircleScrollHandler extends Handler {

	final NeibCircleActivity activity;
	
	NeibCircleScrollHandler(NeibCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			final int dx = msg.arg1;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				activity.refreshList.getRefreshableView().scrollListBy(dx);
			} else {
				activity.refreshList.getRefreshableView().scrollBy(0, dx);
			}
			break;
		}
	}

}
