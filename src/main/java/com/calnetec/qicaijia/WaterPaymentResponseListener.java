/*
 * Treats a reply of exactly "success\n", or an empty reply, as a completed water payment. It
 * clears the stored failure flag and pay-back key, swaps the progress display and reloads the
 * water bills; any other reply shows failure.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.calnetec.util.PreferenceHelper;

class WaterPaymentResponseListener implements Response.Listener<String> {
    final PaymentWater water;

    WaterPaymentResponseListener(PaymentWater water) {
        this.water = water;
    }

    @Override
    public void onResponse(String response) {
        try {
            if (response.equals("success\n") || response.equals("")) {
                PreferenceHelper.getInstance().setWaterPayFail(false);
                PreferenceHelper.getInstance().savePayBackWaterKey("");
                water.dismissProgress();
                water.showProgressLater();
                water.loadWaterBills();
            } else {
                water.showFailure();
            }

        } catch (Exception e) {
            // Exceptions here are only printed, so the screen gets no failure display.
            e.printStackTrace();
        }
    }
}
