package com.calnetec.qicaijia;

import android.os.AsyncTask;

/**
 * Waits one second, then calls loadNewCount from the background thread.
 */
class NeibCircleRefreshTask extends AsyncTask<Void, Void, Void> {

	final NeibCircleActivity activity;
	
	NeibCircleRefreshTask(NeibCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			// An interrupt ends the wait early, and loading goes ahead anyway.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		activity.loadNewCount();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// onRefreshComplete() is called on the UI thread once loadNewCount returns.
		activity.refreshList.onRefreshComplete();
	}

}
