/*
 * Loads the monthly and yearly prices for PaymentPark_Xu, shows them and reprices the current
 * selection. The values come from the first element of the reply array: the rent fields when isZu
 * is set, the fee fields otherwise. A bare "[]\n" reply only hides progress. Network errors and
 * parse failures call showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class XuFeeCallback extends VolleyCallback {

    final PaymentPark_Xu xu;

    XuFeeCallback(PaymentPark_Xu xu, Context context) {
        super(context);
        this.xu = xu;
    }

    @Override
    public void onError(VolleyError error) {
        xu.showFailure();
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response.equals("[]\n")) {
                xu.dismissProgress();
            } else {
                JSONArray jsonArray = new JSONArray(response);
                // Only the first array element is used; an empty array throws here and ends in
                // showFailure.
                JSONObject json = (JSONObject) jsonArray.get(0);

                // optInt gives 0 for a missing field, so absent prices show as 0 instead of
                // failing.
                if (xu.isZu) {
                    xu.monthlyPrice = json.optInt("car_rent");
                    xu.yearlyPrice = json.optInt("rent_year");
                } else {
                    xu.monthlyPrice = json.optInt("cars_fee");
                    xu.yearlyPrice = json.optInt("cars_year");
                }

                xu.parkFeeText.setText(xu.monthlyPrice + "");
                xu.laterFeeText.setText(xu.yearlyPrice + "");

                String countStr = xu.monthCountText.getText().toString();
                // A hidden chooser means yearly mode, so 12 months are priced. Otherwise the shown
                // count is used, and an empty count skips repricing.
                if (xu.chooseLayout.getVisibility() != View.VISIBLE) {
                    xu.updateTotal(12);
                } else if (!countStr.equals("")) {
                    int mounthCount = Integer.parseInt(countStr);
                    xu.updateTotal(mounthCount);
                }
                xu.dismissProgress();
            }

        } catch (Exception e) {
            e.printStackTrace();
            xu.showFailure();
        }
    }

}
