/*
 * Closes the notice list screen on tap with a plain finish and no custom transition.
 */
package com.calnetec.qicaijia;

import android.view.View;

/**
 * 返回点击监听
 */
class NoteBackClickListener implements View.OnClickListener {

  final NoteActivity activity;

  NoteBackClickListener(NoteActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
