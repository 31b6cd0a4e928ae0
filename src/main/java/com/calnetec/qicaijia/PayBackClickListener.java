/*
 * Closes the pay-back screen on tap through its animated finish method, ignoring which view was
 * clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

/**
 * 返回点击
 */
class PayBackClickListener implements View.OnClickListener {

  final PayBackActivity activity;

  PayBackClickListener(PayBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.finishWithAnimation();
  }
}
