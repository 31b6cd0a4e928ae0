/*
 * Back-button handler that closes PaymentPark_Zu through finishWithAnimation on any click.
 */
package com.calnetec.qicaijia;

import android.view.View;

class ZuBackClickListener implements View.OnClickListener {

    final PaymentPark_Zu zu;

    ZuBackClickListener(PaymentPark_Zu zu) {
        this.zu = zu;
    }

    @Override
    public void onClick(View v) {
        zu.finishWithAnimation();
    }

}
