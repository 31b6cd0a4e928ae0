/*
 * Handles the order-creation reply for a PaymentPark_Xu payment. It reads bid and insert_id and
 * fills the fee from a title built on bid, the stored feeId and the current amount. It then starts
 * OrderPaymentRequest with payHandler, the end timestamp and the end date, and disables the pay
 * button. A bare "[]\n" reply only hides progress.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.base64.OrderPaymentRequest;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

class XuPayCallback extends VolleyCallback {

    final PaymentPark_Xu xu;
    final String feeId;

    /**
     * The progress flag goes to the VolleyCallback base; feeId is kept for fillFee.
     */
    XuPayCallback(PaymentPark_Xu xu, Context context, boolean progress, String feeId) {
        super(context, progress);
        this.xu = xu;
        this.feeId = feeId;
    }

    @Override
    public void onError(VolleyError error) {
        // Network failures only show a message through AppController; unlike the parse-failure
        // path, showFailure is not called.
        AppController.getInstance().showMessage("请检查网络后再试");
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (response.equals("[]\n")) {
                xu.dismissProgress();
            } else {
                JSONObject json = new JSONObject(response);
                String bid = json.optString("bid");
                int id = json.optInt("insert_id");

                // A bid of "A12" gives the title "停车费缴费-A12".
                String title = "停车费缴费-" + bid;
                // amount is passed through its string form into a float, e.g. 30.5 becomes 30.5f.
                xu.fillFee(title, bid, feeId,
                        Float.parseFloat(String.valueOf(xu.amount)));
                OrderPaymentRequest request = new OrderPaymentRequest(xu.activity, xu.payHandler, id,
                        xu.endTimestamp, xu.endDate);
                request.pay(xu.fee);
                // The pay button is disabled after pay() is called, so it can't start a second
                // payment while this one runs.
                xu.payButton.setClickable(false);
                xu.dismissProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            xu.showFailure();
        }
    }

}
