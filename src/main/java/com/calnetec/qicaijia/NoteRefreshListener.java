/*
 * Starts a new delayed reload task on each pull-down of the notice list; every pull builds its own
 * task, with no check for one already running.
 */
package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听
 */
class NoteRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

  final NoteActivity activity;

  NoteRefreshListener(NoteActivity activity) {
    this.activity = activity;
  }

  // 下拉刷新触发
  @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    new NoteRefreshTask(activity).execute();
  }
}
