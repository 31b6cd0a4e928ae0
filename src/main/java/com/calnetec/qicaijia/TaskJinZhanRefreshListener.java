package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Starts a refresh task on each pull, which waits off the main thread and then reloads progress
 * for activity.data on it.
 */
class TaskJinZhanRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final TaskJinZhanActivity activity;
	
	TaskJinZhanRefreshListener(TaskJinZhanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		new TaskJinZhanRefreshTask(activity).execute();
	}

}
