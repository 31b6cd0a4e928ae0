/*
 * Starts a new NeibCircleRefreshTask on each pull-to-refresh gesture. That task reloads the count
 * and then calls onRefreshComplete.
 */
package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NeibCircleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final NeibCircleActivity activity;
	
	NeibCircleRefreshListener(NeibCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		new NeibCircleRefreshTask(activity).execute();
	}

}
