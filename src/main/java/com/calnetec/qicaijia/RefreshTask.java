/*
 * Runs one pull-to-refresh cycle. A background thread waits one second and then asks the fragment
 * to reload its tasks. Afterwards the UI thread tells the list that the refresh is complete.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, Void> {
    final AppraisalTaskFragment fragment;

    RefreshTask(AppraisalTaskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Void refreshInBackground(Void[] params) {
        try {
            // An interrupt only ends the wait early; the reload still runs.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
        }
        fragment.loadTasks();
        return null;
    }

    protected void onRefreshDone(Void result) {
        fragment.listView.onRefreshComplete();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return refreshInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onRefreshDone(result);
    }
}
