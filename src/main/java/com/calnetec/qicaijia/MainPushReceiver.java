package com.calnetec.qicaijia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On each push ("cn.calnetec.pushsend") the main screen reloads its counts and badges.
 */
class MainPushReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MainPushReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is ignored; every push causes a full count reload.
		activity.loadIndexCount();
	}
}
