/*
 * On a failed Volley request, hides the water screen's progress display first and then shows its
 * network-busy dialog.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WaterPaymentErrorListener implements Response.ErrorListener {
    final PaymentWater water;

    WaterPaymentErrorListener(PaymentWater water) {
        this.water = water;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        water.dismissProgress();
        water.showNetworkBusyDialog();
    }

}
