package com.calnetec.qicaijia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Push broadcast receiver for list screens (visitor passes, bills): each push reloads the list
 * through the screen's onDataEmpty hook.
 */
class ThroughListReceiver extends BroadcastReceiver {

	final BaseListActivity activity;

	ThroughListReceiver(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's content is ignored; every broadcast that arrives reloads the list,
		// including repeats.
		activity.onDataEmpty();
	}

}
