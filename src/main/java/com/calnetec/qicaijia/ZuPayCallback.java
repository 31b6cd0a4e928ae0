/*
 * Handles the reply to adding a car for PaymentPark_Zu. It stores the new id, sets the start time
 * to today's midnight, and splits the formatted date into year, month and day. It then reprices
 * the current selection and chains straight into submitPayment. A bare "[]\n" reply only hides
 * progress; errors call showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.DateUtil;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

class ZuPayCallback extends VolleyCallback {

    final PaymentPark_Zu zu;

    ZuPayCallback(PaymentPark_Zu zu, Context context) {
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

                JSONObject json = new JSONObject(response);
                // insert_id is stored in carId and later passed to submitPayment as the id.
                zu.carId = json.optInt("insert_id");

                // The timestamp is in seconds, which is why it is multiplied by 1000 before
                // formatting.
                zu.timestamp = DateUtil.todayMidnightSeconds();

                AppController.getInstance().log("time = " + zu.timestamp);
                zu.endDate = DateUtil.formatTimestampDate(zu.timestamp * 1000);

                // A slash-separated date is expected: "2015/04/20" gives year 2015, month 4 and
                // day 20.
                String[] dateStrs = zu.endDate.split("/");
                try {
                    zu.year = Integer.parseInt(dateStrs[0]);
                    zu.month = Integer.parseInt(dateStrs[1]);
                    zu.day = Integer.parseInt(dateStrs[2]);
                } catch (Exception e) {
                    // A bad date format only prints the trace and leaves year, month and day at
                    // their earlier values; the payment still goes ahead.
                    e.printStackTrace();
                }

                String countStr = zu.monthCountText.getText().toString();
                // isShown is also false when an ancestor is hidden, so any hidden chooser path
                // falls back to 12 months.
                if (!zu.chooseLayout.isShown()) {
                    zu.updateTotal(12);
                } else if (!countStr.equals("")) {
                    int mounthCount = Integer.parseInt(countStr);
                    zu.updateTotal(mounthCount);
                }

                // Progress is not dismissed on this path before submitPayment is called.
                zu.submitPayment(zu.carId + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            zu.showFailure();
        }
    }

}
