package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the visitor list; each pull starts a new ThroughListRefreshTask,
 * which reloads the list and then ends the refresh indicator.
 */
class ThroughListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ThroughListAcitivity activity;

	ThroughListRefreshListener(ThroughListAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		new ThroughListRefreshTask(activity).execute();
	}

}
