/*
 * Back-button handler that closes the PaymentPark_Back screen through finishWithAnimation on any
 * click.
 */
package com.calnetec.qicaijia;

import android.view.View;

class PaymentPark_BackClickListener implements View.OnClickListener {

    final PaymentPark_Back back;

    PaymentPark_BackClickListener(PaymentPark_Back back) {
        this.back = back;
    }

    @Override
    public void onClick(View v) {
        back.finishWithAnimation();
    }

}
