package com.calnetec.qicaijia;

import android.view.View;

/**
 * Back button handler that closes the screen.
 */
class XuClickListener implements View.OnClickListener {

    final PaymentPark_Xu xu;

    XuClickListener(PaymentPark_Xu xu) {
        this.xu = xu;
    }

    @Override
    public void onClick(View v) {
        xu.finishWithAnimation();
    }

}
