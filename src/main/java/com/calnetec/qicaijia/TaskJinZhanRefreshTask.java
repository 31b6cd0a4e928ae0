package com.calnetec.qicaijia;

import android.os.AsyncTask;

/**
 * Waits one second in the background, then reloads progress and ends the pull-to-refresh animation
 * on the UI thread.
 */
class TaskJinZhanRefreshTask extends AsyncTask<Void, Void, Void> {
	final TaskJinZhanActivity activity;
	
	TaskJinZhanRefreshTask(TaskJinZhanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.loadProgress(activity.data);
		activity.listView.onRefreshComplete();
	}

}
