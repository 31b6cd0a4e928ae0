/*
 * Waits one second on a background thread and calls loadTasks from there. Once that call returns
 * it ends the pull animation on the UI thread, which can be before the response arrives.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

class TaskListRefreshTask extends AsyncTask<Void, Void, Void> {
	final TaskListFragment fragment;
	
	TaskListRefreshTask(TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}

		// loadTasks only posts the request, so this returns at once, and the list itself changes
		// when TaskListResponseCallback runs.
		fragment.loadTasks();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		fragment.listView.onRefreshComplete();
	}

}
