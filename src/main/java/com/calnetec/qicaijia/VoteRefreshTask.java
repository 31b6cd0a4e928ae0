/*
 * loadVotes runs on the background thread after the pause, and the list's refresh indicator is
 * stopped on the main thread in onPostExecute. An interrupted sleep is ignored and the reload
 * still runs.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

/**
 * Same one-second delay followed by loadVotes as ThroughListRefreshTask.
 */
class VoteRefreshTask extends AsyncTask<Void, Void, Void> {

	final VoteActivity activity;
	VoteRefreshTask(VoteActivity activity){
		this.activity = activity;
	}
	@Override
	protected Void doInBackground(Void... arg0) {
		 try
         {
             Thread.sleep(1000);
         }
         catch (InterruptedException e)
         {
             
         }
		 // 刷新数据源
		 activity.loadVotes();
		return null;
	}

	@Override
    protected void onPostExecute(Void result)
    {
        onRefreshComplete(result);
    }
     
    protected void onRefreshComplete(Void result) {
        activity.listView.onRefreshComplete();
    }
}
