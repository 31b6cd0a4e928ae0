package com.calnetec.qicaijia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by NeibCircleActivity for "cn.calnetec.pushsend", which MyCustomReceiver sends on
 * every push. Reloads the feed (new-message count, then the list) and the badge counts.
 */
class CircleReceiver extends BroadcastReceiver {
	final NeibCircleActivity activity;
	CircleReceiver(NeibCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The new-message count is requested first. The badge counts are a separate request.
		activity.loadNewCount();
		activity.loadIndexCount();
	}
}
