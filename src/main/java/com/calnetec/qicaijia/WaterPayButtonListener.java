/*
 * When the clicked view's id is btn_pay, submits payment for the bill id list that the last bill
 * query built; clicks on any other id do nothing.
 */
package com.calnetec.qicaijia;

import android.view.View;

class WaterPayButtonListener implements View.OnClickListener {
    final PaymentWater water;

    WaterPayButtonListener(PaymentWater water) {
        this.water = water;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                water.submitPayment(water.billIds);//支付账单
                break;
            default:
                break;
        }

    }
}
