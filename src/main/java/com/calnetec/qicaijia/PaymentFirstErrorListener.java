/*
 * On a request error, closes the progress indicator and then shows the screen's busy-network
 * dialog instead of a failure view.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求错误处理
 */
class PaymentFirstErrorListener implements Response.ErrorListener {

  final PaymentFirst activity;

  PaymentFirstErrorListener(PaymentFirst activity) {
    this.activity = activity;
  }

  @Override public void onErrorResponse(VolleyError arg0) {
    activity.dismissProgress();
    activity.showNetworkBusyDialog();
  }

}
