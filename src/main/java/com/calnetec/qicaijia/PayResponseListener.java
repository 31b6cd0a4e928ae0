package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.calnetec.util.PreferenceHelper;

/**
 * Volley success listener for a park payment request; on a recognised success body it clears the
 * saved failure state and refreshes the screen.
 */
class PayResponseListener implements Response.Listener<String> {

    final PaymentPark park;

    PayResponseListener(PaymentPark park) {
        this.park = park;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Only the exact body "success" plus one newline, or an empty body, counts as success;
            // anything else keeps the saved state and shows the failure.
            if (response.equals("success\n") || response.equals("")) {
                PreferenceHelper.getInstance().setParkPayFail(false);
                PreferenceHelper.getInstance().savePayBackParkKey("");
                park.dismissProgress();
                park.showProgressLater();
                park.loadParks();
            } else {
                park.showFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
