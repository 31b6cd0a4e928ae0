/*
 * Timer task that asks the input method service, looked up through the reply field's own context,
 * to show the soft keyboard for that field with no extra flags.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 弹出输入法
 */
class ShowNeibDetailReplyKeyboardTask extends TimerTask {

  final NeibDetailReplyDialogClickListener owner;

  ShowNeibDetailReplyKeyboardTask(NeibDetailReplyDialogClickListener owner) {
    this.owner = owner;
  }

  @Override public void run() {
    InputMethodManager inputManager = (InputMethodManager) owner.activity.inputReply.getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE
    );
    inputManager.showSoftInput(owner.activity.inputReply, 0);
  }

}
