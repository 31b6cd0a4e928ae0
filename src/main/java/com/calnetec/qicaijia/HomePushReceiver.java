package com.calnetec.qicaijia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On each push ("cn.calnetec.pushsend") the home screen reloads its counts and badges.
 */
class HomePushReceiver extends BroadcastReceiver {

	final HomeActivity activity;

	HomePushReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any matching broadcast triggers a reload; the intent's extras are never read.
		activity.loadIndexCount();
	}
}
