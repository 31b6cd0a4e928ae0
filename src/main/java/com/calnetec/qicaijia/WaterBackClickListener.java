/*
 * Closes the water payment screen with its animation when the attached view is clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

class WaterBackClickListener implements View.OnClickListener {
    final PaymentWater water;

    WaterBackClickListener(PaymentWater water) {
        this.water = water;
    }

    @Override
    public void onClick(View v) {
        water.finishWithAnimation();
    }
}
