/*
 * Pull-to-refresh listener for the bill list. Every pull starts a new MyAccountRefreshTask, which
 * reloads the bills and then ends the refresh indicator.
 */
package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyAccountRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyAccountActivity activity;

    MyAccountRefreshListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new MyAccountRefreshTask(activity).execute();
    }
}
