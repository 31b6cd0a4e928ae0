/*
 * Runs on pull to refresh for the message list. It waits one second off the UI thread and starts
 * reloading the messages there, then ends the refresh indicator on the UI thread.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

class RefreshDiscussTask extends AsyncTask<Void, Void, Void> {
	final VoteDiscussActivity activity;
	RefreshDiscussTask(VoteDiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			// An interrupt only cuts the wait short; the reload still runs.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		activity.loadMessages();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.listView.onRefreshComplete();
	}

}
