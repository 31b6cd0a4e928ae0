/*
 * Runs one pull-to-refresh cycle: the background step pauses and reloads, and onPostExecute runs
 * on the UI thread to end the list's refresh indicator.
 */
package com.calnetec.qicaijia;

import android.os.AsyncTask;

/**
 * 下拉刷新，异步任务
 */
class NoteRefreshTask extends AsyncTask<Void, Void, Void> {

  final NoteActivity activity;

  NoteRefreshTask(NoteActivity activity) {
    this.activity = activity;
  }

  @Override
  protected Void doInBackground(Void... params) {
    // 延迟一秒后重新加载公告
    try {
      Thread.sleep(1000);
    } catch (InterruptedException e) {
    }
    // Runs even when the pause was interrupted.
    activity.loadNotices();
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    // 通知下拉刷新完成
    activity.listView.onRefreshComplete();
  }
}
