/*
 * Network error handler for the pay-back screen that only shows the check-network toast, leaving
 * the screen's current content and progress state untouched.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnetec.AppController;

/**
 * 个人账户信息错误处理
 */
class PayBackErrorListener implements Response.ErrorListener {

  final PayBackActivity activity;

  PayBackErrorListener(PayBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    AppController.getInstance();
    AppController.showToast(activity.context, activity.getString(R.string.txt_checkNet));
  }
}
