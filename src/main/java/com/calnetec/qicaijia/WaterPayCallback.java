/*
 * Handles the reply after water bills are submitted. An empty-array reply only ends the progress
 * display. Otherwise the fee is filled from "bid", the captured bill ids and the unrounded
 * waterMoney, and an OrderPaymentRequest with code 11 and the screen's payHandler is started. The
 * pay button is then disabled. Parse errors call showFailure, and network errors only show a
 * message.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.base64.OrderPaymentRequest;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

/**
 * 提交水费账单后的回调
 *
 */
class WaterPayCallback extends VolleyCallback {
    final PaymentWater water;
    /**
     * Holds the id list from the moment of submission, so a later reload that changes
     * water.billIds does not alter this payment.
     */
    final String billIds;
    WaterPayCallback(PaymentWater water, Context context, boolean showDiaog, String billIds) {
        super(context, showDiaog);
        this.water = water;
        this.billIds = billIds;
    }

    @Override
    public void onSuccess(String res) {
        try {
            if (res.equals("[]\n")) {
                water.dismissProgress();
            } else {
                JSONObject json = new JSONObject(res);
                String billId = json.optString("bid");
                int insertId = json.optInt("insert_id");
                water.fillFee("" + billId, billId, billIds, Float
                        .parseFloat(String.valueOf(water.waterMoney)));
                OrderPaymentRequest request = new OrderPaymentRequest(
                        water.activity,
                        water.payHandler, 11, insertId);
                request.pay(water.fee);
                water.payButton.setClickable(false);
                water.dismissProgress();
            }

        } catch (Exception e) {
            e.printStackTrace();
            water.showFailure();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        AppController.getInstance().showMessage("请检查网络后再试");
    }
}
