/*
 * Back-button handler that closes PaymentSecond through its finishWithAnimation on any click.
 */
package com.calnetec.qicaijia;

import android.view.View;

class SecondBackClickListener implements View.OnClickListener {

    final PaymentSecond second;

    SecondBackClickListener(PaymentSecond second) {
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        second.finishWithAnimation();
    }

}
