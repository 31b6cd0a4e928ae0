package com.calnetec.qicaijia;

import android.view.View;

/**
 * Back button handler that closes the screen.
 */
class ZuClickListener implements View.OnClickListener {

    final PaymentPark_Zu zu;

    ZuClickListener(PaymentPark_Zu zu) {
        this.zu = zu;
    }

    @Override
    public void onClick(View v) {
        zu.finishWithAnimation();
    }

}
