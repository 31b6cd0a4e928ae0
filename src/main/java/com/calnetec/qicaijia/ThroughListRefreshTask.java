/*
 * The pause happens on a background thread, and loadHistory is also called from that thread.
 * onRefreshComplete runs on the main thread after doInBackground returns, and an interrupted sleep
 * is ignored.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

/**
 * Waits one second in the background, calls loadHistory, then finishes the pull-to-refresh.
 */
class ThroughListRefreshTask extends AsyncTask<Void, Void, Void> {

	final ThroughListAcitivity activity;

	ThroughListRefreshTask(ThroughListAcitivity activity) {
		this.activity = activity;

	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {

		}
		activity.loadHistory();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onRefreshComplete(result);
	}

	protected void onRefreshComplete(Void result) {
		activity.listView.onRefreshComplete();
	}

}
