package com.calnetec.qicaijia;

import android.view.View;

/**
 * 返回点击监听
 */
class FinishClickListener3 implements View.OnClickListener {

  final NoteActivity activity;

  FinishClickListener3(NoteActivity activity) {
    this.activity = activity;
  }

  /**
   * Closes the notice screen with the default transition.
   */
  @Override public void onClick(View v) {
    activity.finish();
  }
}
