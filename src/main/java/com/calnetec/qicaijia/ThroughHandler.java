package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the ThroughActivity's progress dialog on message 1, but only while that activity is the
 * registry's current activity; all other messages are passed on untouched.
 */
class ThroughHandler extends Handler {
	final ThroughActivity activity;

	ThroughHandler(ThroughActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:

			if (ActivityRegistry.getInstance().currentActivity() == activity.context) {
				activity.progressDialog.show();
			}
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}
}
