/*
 * Back-button handler that closes PaymentPark_Xu through finishWithAnimation on any click.
 */
package com.calnetec.qicaijia;

import android.view.View;

class XuBackClickListener implements View.OnClickListener {

    final PaymentPark_Xu xu;

    XuBackClickListener(PaymentPark_Xu xu) {
        this.xu = xu;
    }

    @Override
    public void onClick(View v) {
        xu.finishWithAnimation();
    }

}
