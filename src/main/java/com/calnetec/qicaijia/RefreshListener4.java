package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听
 */
class RefreshListener4 implements PullToRefreshBase.OnRefreshListener<ListView> {

  final NoteActivity activity;

  RefreshListener4(NoteActivity activity) {
    this.activity = activity;
  }

  // 下拉刷新触发
  @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    new RefreshTask4(activity).execute();
  }
}
