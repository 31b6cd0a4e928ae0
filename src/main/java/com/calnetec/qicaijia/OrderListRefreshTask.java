/*
 * Runs one pull-to-refresh cycle: it waits a second off the main thread, calls loadOrders, then
 * ends the refresh animation on the main thread.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

class OrderListRefreshTask extends AsyncTask<Void, Void, Void> {
    final OrderListFragment fragment;

    OrderListRefreshTask(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    protected Void refreshData(Void ... voidArr) {
        try {
            // An interrupt only ends the wait early.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        fragment.loadOrders();
        return null;
    }

    protected void onRefreshDone(Void voidResult) {
        fragment.listView.onRefreshComplete();
    }

	@Override
	protected Void doInBackground(Void... params) {
		return refreshData(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onRefreshDone(result);
	}  
}
