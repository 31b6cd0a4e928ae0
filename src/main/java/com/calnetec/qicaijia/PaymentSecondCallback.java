/*
 * Handles the server's reply after bills are submitted on the PaymentSecond screen. A reply of an
 * empty JSON array only ends the progress display. Any other reply is parsed for "bid" and
 * "insert_id". The fee is filled from the ticked fee items and the payment total, and an
 * OrderPaymentRequest with code 10 and the screen's payHandler is started. Parse or conversion
 * errors call showFailure, and network errors only show a message.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.base64.OrderPaymentRequest;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

/**
 * 提交账单后的回调
 *
 */
class PaymentSecondCallback extends VolleyCallback {
    final PaymentSecond payment;

    PaymentSecondCallback(PaymentSecond payment, Context context, boolean showDiaog) {
        super(context, showDiaog);
        this.payment = payment;
    }

    @Override
    public void onSuccess(String res) {
        try {
            // Compares the whole body, trailing newline included, so "[]" without the newline goes
            // on to the JSON branch.
            if (res.equals("[]\n")) {
                payment.dismissProgress();
            } else {
                JSONObject json = new JSONObject(res);
                String billId = json.optString("bid");
                int insertId = json.optInt("insert_id");
                int oneId = payment.feeItemOne.getBill_id();
                int twoId = payment.feeItemTwo.getBill_id();
                int threeId = payment.feeItemThree.getBill_id();
                int fourId = payment.feeItemFour.getBill_id();
                // 拼接已勾选且金额大于零的账单编号
                StringBuilder builder = new StringBuilder("");
                if (payment.feeItemOne.getChecked() && payment.feeItemOne.getMoney() > 0.0) {
                    builder.append(oneId);
                }

                if (payment.feeItemTwo.getChecked() && payment.feeItemTwo.getMoney() > 0.0) {
                    if (builder.length() > 0) {
                        builder.append("," + twoId);
                    } else {
                        builder.append(twoId);
                    }
                }
                if (payment.feeItemThree.getChecked() && payment.feeItemThree.getMoney() > 0.0) {
                    if (builder.length() > 0) {
                        builder.append("," + threeId);
                    } else {
                        builder.append(threeId);
                    }
                }
                if (payment.feeItemFour.getChecked() && payment.feeItemFour.getMoney() > 0.0) {
                    if (builder.length() > 0) {
                        builder.append("," + fourId);
                    } else {
                        builder.append(fourId);
                    }
                }

                // Passes billId as both of the first two arguments. The total goes through
                // String.valueOf before Float.parseFloat, so a non-numeric text throws and ends in
                // showFailure.
                payment.fillFee("" + billId, billId, builder.toString(), Float
                        .parseFloat(String.valueOf(payment.totalAmount)));
                OrderPaymentRequest request = new OrderPaymentRequest(
                        payment.activity,
                        payment.payHandler, 10, insertId);
                request.pay(payment.fee);
                // Blocks repeated payment while the order request is in flight.
                payment.payButton.setClickable(false);
                payment.dismissProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            payment.showFailure();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        AppController.getInstance().showMessage("请检查网络后再试");
    }

}
