/*
 * Loads the rent prices for PaymentPark_Zu from the first element of the reply array, shows the
 * monthly and yearly values, and reprices the current selection. A bare "[]\n" reply only hides
 * progress. Network errors and parse failures call showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class ZuFeeCallback extends VolleyCallback {

    final PaymentPark_Zu zu;

    ZuFeeCallback(PaymentPark_Zu zu, Context context) {
        super(context);
        this.zu = zu;
    }

    @Override
    public void onError(VolleyError error) {
        zu.showFailure();
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response.equals("[]\n")) {
                zu.dismissProgress();
            } else {
                JSONArray jsonArray = new JSONArray(response);
                // An empty array throws here and ends in showFailure.
                JSONObject json = (JSONObject) jsonArray.get(0);

                // Unlike XuFeeCallback, this always reads the rent fields; optInt yields 0 when a
                // field is missing.
                zu.monthlyPrice = json.optInt("car_rent");
                zu.yearlyPrice = json.optInt("rent_year");

                zu.parkFeeText.setText(zu.monthlyPrice + "");
                zu.laterFeeText.setText(zu.yearlyPrice + "");

                String countStr = zu.monthCountText.getText().toString();
                // A hidden chooser means yearly pricing of 12 months; otherwise the shown count is
                // used, unless it is empty.
                if (zu.chooseLayout.getVisibility() != View.VISIBLE) {
                    zu.updateTotal(12);
                } else if (!countStr.equals("")) {
                    int mounthCount = Integer.parseInt(countStr);
                    zu.updateTotal(mounthCount);
                }
                zu.dismissProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            zu.showFailure();
        }
    }

}
