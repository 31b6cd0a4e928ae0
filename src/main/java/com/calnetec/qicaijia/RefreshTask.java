package com.calnetec.qicaijia;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, Void> {
    final AppraisalTaskFragment fragment;

    RefreshTask(AppraisalTaskFragment appraisaltaskfragment) {
        super();
        fragment = appraisaltaskfragment;
    }

    protected Void refreshInBackground(Void aevoid[]) {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException interruptedexception) {
        }
        fragment.loadTasks();
        return null;
    }

    protected void onRefreshDone(Void void1) {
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
