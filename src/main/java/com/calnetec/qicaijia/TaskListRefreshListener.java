/*
 * Each pull starts a new TaskListRefreshTask for the fragment, so every pull issues its own
 * delayed reload.
 */
package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TaskListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final TaskListFragment fragment;
	
	TaskListRefreshListener(TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		new TaskListRefreshTask(fragment).execute();
	}

}
