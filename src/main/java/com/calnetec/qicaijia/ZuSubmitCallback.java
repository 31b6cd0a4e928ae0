/*
 * Handles the order reply for a PaymentPark_Zu payment. It reads bid and insert_id, fills the fee
 * with a rental title, the stored feeId and the current amount, then starts OrderPaymentRequest
 * with payHandler and the end timestamp and date. A bare "[]\n" reply only hides progress; parse
 * failures call showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.base64.OrderPaymentRequest;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

class ZuSubmitCallback extends VolleyCallback {

    final PaymentPark_Zu zu;
    final String feeId;

    /**
     * The progress flag is passed to the VolleyCallback base; feeId is kept for fillFee.
     */
    ZuSubmitCallback(PaymentPark_Zu zu, Context context, boolean progress, String feeId) {
        super(context, progress);
        this.zu = zu;
        this.feeId = feeId;
    }

    @Override
    public void onError(VolleyError error) {
        // Network failures only show a message and leave the screen state as it is.
        AppController.getInstance().showMessage("请检查网络后再试");
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response.equals("[]\n")) {
                zu.dismissProgress();
            } else {
                JSONObject json = new JSONObject(response);
                final String bid = json.optString("bid");
                final int id = json.optInt("insert_id");
                // A bid of "B7" gives the title "租车费缴费-B7".
                String title = "租车费缴费-" + bid;

                // amount is turned into a float through its string form, e.g. 120.0 becomes
                // 120.0f.
                zu.fillFee(title, bid, feeId,
                        Float.parseFloat(String.valueOf(zu.amount)));
                OrderPaymentRequest request = new OrderPaymentRequest(zu.activity, zu.payHandler, id,
                        zu.endTimestamp, zu.endDate);
                request.pay(zu.fee);
                // Pay stays disabled until payHandler gets message 101.
                zu.payButton.setClickable(false);
                zu.dismissProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            zu.showFailure();
        }
    }

}
