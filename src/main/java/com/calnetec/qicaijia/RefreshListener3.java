package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener. Each pull starts a new RefreshTask3, which reloads the detail.
 */
class RefreshListener3 implements PullToRefreshBase.OnRefreshListener<ListView>{

	final NeibDetailActivity activity;

	RefreshListener3(NeibDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		RefreshTask3 task=new RefreshTask3(activity);
		task.execute();
	}
}
