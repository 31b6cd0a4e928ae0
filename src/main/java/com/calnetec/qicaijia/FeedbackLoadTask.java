/*
 * Runs one pull-to-refresh cycle. A background thread waits a second and calls the activity's
 * loadFeedback, then the UI thread ends the list's refreshing state.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

/**
 * 延迟加载
 */
class FeedbackLoadTask extends AsyncTask<Void, Void, Void> {
	/**
	 * 传递参数
	 */
	final FeedbackListActivity activity;
	
	/**
	 * 构造函数
	 */
	FeedbackLoadTask(FeedbackListActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 加载数据
	 */
	@Override
	protected Void doInBackground(Void... params) {
		try {
			// A 1000 ms pause; an interrupt only cuts it short, and the load still runs.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		activity.loadFeedback();
		return null;
	}
	
	/**
	 * 加载完成
	 */
	@Override
	protected void onPostExecute(Void result) {
		activity.replyList.onRefreshComplete();
	}
}
