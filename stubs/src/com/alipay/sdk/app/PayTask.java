/*
 * Stand-in for the Alipay mobile SDK's PayTask (com.alipay.sdk.app.PayTask; not served by any
 * registry). No money moves and no Alipay app or server is contacted. pay(...) answers in the
 * SDK's result format, resultStatus={code};memo={text};result={text}, and by default answers
 * unpaid (6001, the user left the cashier). Only a test's own call to answerPaid(true) makes it
 * answer paid (9000); nothing in the app calls answerPaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
  private static volatile boolean paid = false;

  private final Activity activity;

  public PayTask(Activity activity) {
    this.activity = activity;
  }

  /** For tests only: whether pay(...) answers paid (9000) or unpaid (6001). */
  public static void answerPaid(boolean answerPaid) {
    paid = answerPaid;
  }

  /** Takes the signed order string and answers as the SDK does when the cashier closes. */
  public String pay(String orderInfo) {
    // Unlike the SDK's pay, this answers at once and shows no cashier.
    if (paid) {
      return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
    return "resultStatus={6001};memo={用户中途取消};result={}";
  }

  /** No Alipay account is set up on this device. */
  public boolean checkAccountIfExist() {
    return false;
  }
}
