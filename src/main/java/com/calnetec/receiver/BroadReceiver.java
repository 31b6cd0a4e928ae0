/*
 * On an "update" broadcast, brings MainActivity to the front and then has the AppUpdater singleton
 * bind the download service and show its download dialog; a live MainActivity is passed to the
 * updater first.
 */
package com.calnetec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnetec.qicaijia.MainActivity;
import com.calnetec.util.AppUpdater;

public class BroadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("update")) {
			Intent i = new Intent(context, MainActivity.class);
			// NEW_TASK is needed because a receiver's context is not an activity; REORDER_TO_FRONT
			// brings back an existing MainActivity instead of stacking a new one.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(i);

			if (MainActivity.instance != null) {
				AppUpdater.getInstance(context).resetInstance(MainActivity.instance);
			}
			AppUpdater.getInstance(context).bindDownloadService();
			AppUpdater.getInstance(context).showDownloadDialog();
		}
	}

}
