package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener. Each pull starts a new NeibDetailRefreshTask, which reloads the detail.
 */
class NeibDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final NeibDetailActivity activity;

	NeibDetailRefreshListener(NeibDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A new task is made for each pull, because an AsyncTask cannot be executed twice.
		NeibDetailRefreshTask task=new NeibDetailRefreshTask(activity);
		task.execute();
	}
}
