package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the vote list; each pull starts a new VoteRefreshTask, which reloads
 * the votes and ends the refresh.
 */
class VoteRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final VoteActivity activity;
	
	VoteRefreshListener(VoteActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		//刷新数据源
		new VoteRefreshTask(activity).execute();
	}

}
