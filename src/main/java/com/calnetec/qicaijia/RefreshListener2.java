package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler; each pull starts a new refresh task.
 */
class RefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyAccountActivity activity;

    RefreshListener2(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new MyAccountRefreshTask(activity).execute();
    }
}
