/*
 * Runs on pull to refresh for the reply list. It waits one second off the UI thread and starts
 * reloading the replies there, then ends the refresh indicator on the UI thread.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

class RefreshDetailTask extends AsyncTask<Void, Void, Void> {
	final VoteDiscussDetailActivity activity;
	RefreshDetailTask(VoteDiscussDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			// An interrupt only cuts the wait short; the reload still runs.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		activity.loadReplies();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.listView.onRefreshComplete();
	}
}
