package com.calnetec.qicaijia;

import android.view.View;

class WaterPaymentSubmitListener implements View.OnClickListener {
    final PaymentWater water;

    WaterPaymentSubmitListener(PaymentWater water) {
        this.water = water;
    }

    @Override
    public void onClick(View v) {
        water.finishWithAnimation();
    }
}
