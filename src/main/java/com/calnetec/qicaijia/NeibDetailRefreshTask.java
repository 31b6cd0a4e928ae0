package com.calnetec.qicaijia;

import android.os.AsyncTask;

/**
 * Background task for pull-to-refresh. It waits 1 s, starts the detail fetch, then completes the
 * refresh.
 */
class NeibDetailRefreshTask extends AsyncTask<Void, Void, Void>{
	
	final NeibDetailActivity activity;

	NeibDetailRefreshTask(NeibDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Keeps the refresh spinner up for at least a second. An interrupt only cuts the wait
			// short, and loading still goes ahead.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		// loadDetail is called on the background thread, and its result arrives later through its
		// own callback.
		activity.loadDetail();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
        // This runs on the UI thread once the sleep and the fetch call have returned.
        activity.refreshList.onRefreshComplete();
	}
}
