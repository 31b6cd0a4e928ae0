/*
 * Pull-to-refresh listener for the detail screen. Each pull starts a new task that waits a second,
 * reloads the replies and then ends the refresh.
 */
package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class VoteDiscussDetailRefreshListener implements OnRefreshListener<ListView> {

	final VoteDiscussDetailActivity activity;
	VoteDiscussDetailRefreshListener(VoteDiscussDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		new RefreshDetailTask(activity).execute();
	}

}
