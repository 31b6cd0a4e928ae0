/*
 * Opens the second payment screen when the pay button is tapped; a view with any other id passed
 * to this listener does nothing.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

/**
 * 支付点击
 */
class PaymentFirstPayClickListener implements View.OnClickListener {

  final PaymentFirst activity;

  PaymentFirstPayClickListener(PaymentFirst activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_pay:
        Intent secondOrderIntent = new Intent(activity.context, PaymentSecond.class);
        activity.startActivity(secondOrderIntent);
        break;
    }

  }
}
