/*
 * Scrolls the detail list by msg.arg1 pixels when a message with what 1 arrives, and ignores other
 * what values.
 */
package com.calnetec.qicaijia;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler{

	final NeibDetailActivity activity;

	ScrollHandler(NeibDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
			case 1: int distance=msg.arg1;
				// scrollListBy exists from API 19. Older devices use scrollBy on the list view.
				if(Build.VERSION.SDK_INT>=19){
					activity.refreshList.getRefreshableView().scrollListBy(distance);
				} else {
					activity.refreshList.getRefreshableView().scrollBy(0,distance);
				}
				break;
		}
	}
}
