/*
 * Bound to the notice detail screen's back control; closing goes through the screen's own animated
 * finish method rather than a plain finish.
 */
package com.calnetec.qicaijia;

import android.view.View;

/**
 * 公告详情页点击监听
 */
class NoteDetailBackClickListener implements View.OnClickListener {

  final NoteDetailActivity activity;

  NoteDetailBackClickListener(NoteDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Tapping closes the notice detail.
   */
  @Override public void onClick(View v) {
    activity.finishWithAnimation();
  }
}
