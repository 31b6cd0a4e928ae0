/*
 * Fills the first payment screen from a JSON object: area, charge, monthly price, property name,
 * and a yearly total of twelve months. A zero total marks the bill as not generated and hides the
 * time lines. Otherwise the first four entries of items are checked; each with status 1 shows its
 * start-to-end range and hides the status text, and when all four do, the lines block is hidden
 * too. Parse errors are logged and show the failure state.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *缴款首页反馈处理
 */
class PaymentFirstCallback extends VolleyCallback {

  final PaymentFirst activity;

  PaymentFirstCallback(PaymentFirst activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.showFailure();
  }

  @Override public void onSuccess(String response) {
    try {
      if (response.equals("[]\n")) {
        activity.dismissProgress();
      } else {
        JSONObject res = new JSONObject(response);
        String area = res.optString("area");
        activity.firstRowText.setText(area);
        // A missing charge gives NaN, shown as "NaN".
        Double charge = res.optDouble("charge");
        activity.secondRowText.setText(charge + "");
        Double price = res.optDouble("month");
        activity.thirdRowText.setText(price + "");
        String title = res.optString("title");
        activity.dateView.setText(title); //物业名称
        // A month price of 150.5 gives 1806.0; a missing price gives NaN, which is not 0 and so
        // takes the else branch.
        Double total = price * 12;
        activity.moneyView.setText(total + "");

        if (total == 0) { //未生成账单
          activity.payStatusView.setText("账单未生成");
          activity.payStatusView.setVisibility(View.VISIBLE);
          activity.linesLayout.setVisibility(View.GONE);
          activity.dismissProgress();
        } else {
          activity.payStatusView.setVisibility(View.VISIBLE);
          activity.linesLayout.setVisibility(View.VISIBLE);
          // A missing items array gives null and the first get throws; fewer than four entries
          // also throw, and both end in the failure state.
          JSONArray array = res.optJSONArray("items");
          int count = 0;
          for (int i = 0; i < 4; i++) {
            JSONObject obj = (JSONObject) array.get(i);
            int status = obj.optInt("status");
            // A six-character value gets 月 appended and 年 inserted after its first four
            // characters, so "abcdef" shows as "abcd年ef月"; a missing key makes opt return null and
            // throws.
            StringBuilder expire_start = new StringBuilder(obj.opt("start_month").toString() + "月").insert(4, "年");
            StringBuilder expire_end = new StringBuilder(obj.opt("end_month").toString() + "月").insert(4, "年");
            switch (i) {
              case 0:
                if (status == 1) {
                  activity.timeLine1.setVisibility(View.VISIBLE);
                  activity.time1View.setText(expire_start + "~" + expire_end);
                  activity.payStatusView.setVisibility(View.GONE);
                  count++;
                }
                break;
              case 1:
                if (status == 1) {
                  activity.timeLine2.setVisibility(View.VISIBLE);
                  activity.time2View.setText(expire_start + "~" + expire_end);
                  activity.payStatusView.setVisibility(View.GONE);
                  count++;
                }
                break;
              case 2:
                if (status == 1) {
                  activity.timeLine3.setVisibility(View.VISIBLE);
                  activity.time3View.setText(expire_start + "~" + expire_end);
                  activity.payStatusView.setVisibility(View.GONE);
                  count++;
                }
                break;
              case 3:
                if (status == 1) {
                  activity.timeLine4.setVisibility(View.VISIBLE);
                  activity.time4View.setText(expire_start + "~" + expire_end);
                  activity.payStatusView.setVisibility(View.GONE);
                  count++;
                }
                break;
            }
          }
          if (count == 4) {
            activity.linesLayout.setVisibility(View.GONE);
          }
          activity.dismissProgress();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      activity.showFailure();
    }
  }
}
