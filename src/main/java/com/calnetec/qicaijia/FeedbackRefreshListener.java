package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Starts a new FeedbackLoadTask each time the feedback list is pulled to refresh, since an
 * AsyncTask instance can be executed only once.
 */
class FeedbackRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	/**
	 * 传递参数
	 */
	final FeedbackListActivity activity;
	
	/**
	 * 构造方法
	 */
	FeedbackRefreshListener(FeedbackListActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		new FeedbackLoadTask(activity).execute();
	}
}
