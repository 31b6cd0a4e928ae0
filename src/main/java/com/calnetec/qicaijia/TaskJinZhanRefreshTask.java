package com.calnetec.qicaijia;

import android.os.AsyncTask;

/**
 * Waits one second, reloads progress in the background, then ends the pull-to-refresh animation on
 * the UI thread.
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
		activity.loadProgress(activity.data);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.listView.onRefreshComplete();
	}

}
