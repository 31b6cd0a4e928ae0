/*
 * Pull-to-refresh hook for OrderListFragment's list that starts a new OrderListRefreshTask for
 * each pull; that task reloads the orders and then closes the refresh header.
 */
package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderListFragment fragment;

    RefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        new OrderListRefreshTask(fragment).execute(new Void[0]);
    }
}
