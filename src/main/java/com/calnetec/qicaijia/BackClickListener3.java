package com.calnetec.qicaijia;

import android.view.View;

/**
 * Back button handler that closes the screen.
 */
class BackClickListener3 implements View.OnClickListener {

    final PaymentPark_Back back;

    BackClickListener3(PaymentPark_Back back) {
        this.back = back;
    }

    @Override
    public void onClick(View v) {
        back.finishWithAnimation();
    }

}
