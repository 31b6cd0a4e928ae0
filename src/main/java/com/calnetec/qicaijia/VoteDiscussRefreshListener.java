/*
 * Pull-to-refresh listener for the discussion screen. Each pull starts a new task that waits a
 * second, reloads the messages and then ends the refresh.
 */
package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class VoteDiscussRefreshListener implements OnRefreshListener<ListView> {
	
	final VoteDiscussActivity activity;
	VoteDiscussRefreshListener(VoteDiscussActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		new RefreshDiscussTask(activity).execute();
	}

}
