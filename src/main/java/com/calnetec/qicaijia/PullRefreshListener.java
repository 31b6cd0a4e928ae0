/*
 * Starts a new RefreshTask for the held fragment each time the list is pulled to refresh.
 */
package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final AppraisalTaskFragment fragment;

	PullRefreshListener(AppraisalTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		new RefreshTask(fragment).execute();
	}
}
