/*
 * Treats a body of "success" plus a newline, or an empty body, as a completed payment: it clears
 * the stored failure flag and pay-back key, then closes progress, schedules it again and reloads
 * the bill. Other bodies show failure; exceptions are only logged.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.calnetec.util.PreferenceHelper;

/**
 * 支付回调处理
 */
class PaymentSuccessCallback implements Response.Listener<String> {

  final PaymentFirst activity;

  PaymentSuccessCallback(PaymentFirst activity) {
    this.activity = activity;
  }

  @Override public void onResponse(String response) {
    try {
      if (response.equals("success\n") || response.equals("")) {
        PreferenceHelper.getInstance().setPayFail(false);
        PreferenceHelper.getInstance().savePayBackKey("");
        //关闭进度条
        activity.dismissProgress();
        //重新加载数据
        activity.showProgressLater();
        activity.loadBill();
      } else {
        activity.showFailure();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
