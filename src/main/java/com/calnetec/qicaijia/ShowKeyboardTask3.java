package com.calnetec.qicaijia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 弹出输入法
 */
class ShowKeyboardTask3 extends TimerTask {

  final ReplyDialogClickListener2 owner;

  ShowKeyboardTask3(ReplyDialogClickListener2 owner) {
    this.owner = owner;
  }

  /**
   * Runs on a timer thread, later than the dialog opens, so the input view exists when the
   * keyboard is requested.
   */
  @Override public void run() {
    InputMethodManager inputManager = (InputMethodManager) owner.activity.inputReply.getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE
    );
    inputManager.showSoftInput(owner.activity.inputReply, 0);
  }

}
