/*
 * On a failed request the pay-back screen switches to its failure state, and a toast asks the user
 * to check the network.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnetec.AppController;

/**
 * 请求错误处理
 */
class PayBackErrorHandler implements Response.ErrorListener {

  final PayBackActivity activity;

  PayBackErrorHandler(PayBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    activity.showFailure();
    AppController.getInstance();
    AppController.showToast(activity.context, activity.getString(R.string.txt_checkNet));
  }
}
