/*
 * Routes taps on the parking screen: the rent entry and the rented-spaces line both open the rent
 * screen, the pay button opens the second payment screen, and any other id is ignored.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

/**
 * 导航栏点击监听
 */
class PaymentParkNavClickListener implements View.OnClickListener {

  final PaymentPark activity;

  PaymentParkNavClickListener(PaymentPark activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.li_zu:
        Intent toZuIntent = new Intent(activity.context, PaymentPark_Zu.class);
        activity.startActivity(toZuIntent);
        break;
      case R.id.btn_pay:
        Intent secondOrderIntent = new Intent(activity.context, PaymentSecond.class);
        activity.startActivity(secondOrderIntent);
        break;
      case R.id.line_yizu:
        Intent zuIntent = new Intent(activity.context, PaymentPark_Zu.class);
        activity.startActivity(zuIntent);
        break;
    }
  }
}
