package com.calnetec.qicaijia;

import android.view.View;

/**
 * 公告详情页点击监听
 */
class DetailRefreshListener implements View.OnClickListener {

  final NoteDetailActivity activity;

  DetailRefreshListener(NoteDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Tapping closes the notice detail.
   */
  @Override public void onClick(View v) {
    activity.finishWithAnimation();
  }
}
