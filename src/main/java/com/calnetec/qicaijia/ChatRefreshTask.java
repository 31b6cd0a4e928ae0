/*
 * AsyncTask behind pull-to-refresh. It waits one second and calls loadHistory on the background
 * thread, then tells the list on the UI thread that refreshing is complete.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

class ChatRefreshTask extends AsyncTask<Void, Void, Void> {

    final ChatActivity activity;

    ChatRefreshTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) { }
        activity.loadHistory();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.listView.onRefreshComplete();
    }
}
