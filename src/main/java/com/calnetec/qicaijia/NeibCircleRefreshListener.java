package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.o;

/**
 * Pull-to-refresh callback. Each pull starts a new NeibCircleRefreshTask, with no check for one
 * already running.
 */
class NeibCircleRefreshListener implements o<ListView> {

	final NeibCircleActivity activity;
	
	NeibCircleRefreshListener(NeibCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		new NeibCircleRefreshTask(activity).execute();
	}

}
