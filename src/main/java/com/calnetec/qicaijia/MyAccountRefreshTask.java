/*
 * AsyncTask that waits one second in the background and calls activity.loadBills. It then tells
 * billListView on the UI thread that the refresh has finished.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

class MyAccountRefreshTask extends AsyncTask<Void, Void, Void> {
    final MyAccountActivity activity;

    MyAccountRefreshTask(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... args) {
        try {
            // An interrupted sleep is ignored, and loadBills still runs.
            Thread.sleep(1000L);
        } catch (InterruptedException ignored) {
        }
        activity.loadBills();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.billListView.onRefreshComplete();
    }
}
