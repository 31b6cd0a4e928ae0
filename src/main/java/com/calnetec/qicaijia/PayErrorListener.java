/*
 * Volley error callback for a PaymentPark payment request: it hides the progress indicator first,
 * then shows the network-busy dialog.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayErrorListener implements Response.ErrorListener {

    final PaymentPark park;

    PayErrorListener(PaymentPark park) {
        this.park = park;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        park.dismissProgress();
        park.showNetworkBusyDialog();
    }

}
