/*
 * On message 1, shows the fragment's progress dialog only if the pager exists, the fragment's
 * folded type equals the current page, and loading is still true.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

class TaskListHandler extends Handler {
	final TaskListFragment fragment;
	
	TaskListHandler(TaskListFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (null != TaskCenterActivity.viewPager
					&& (fragment.type > 1 ? fragment.type - 2 : fragment.type) == TaskCenterActivity.viewPager.getCurrentItem()) {
				if(fragment.loading) {
					fragment.progressDialog.show();					
				}
			}
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}

}
