/*
 * On message 1, shows the fragment's progress dialog when its type minus one equals
 * AccountActivity.type, it is visible and the dialog isn't already showing; other messages do
 * nothing.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

class AccountHandler extends Handler {
	final MonthListFragment fragment;
	
	AccountHandler(MonthListFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if ((fragment.type -1 == AccountActivity.type) && fragment.visible && !fragment.progressDialog.isShowing()) {
				fragment.progressDialog.show();
			}
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
