/*
 * Fills the account header of the pay-back screen from a JSON object and decides whether the grade
 * row shows; it also stores the bill month on the screen for the grade listener to read.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 个人账户信息请求
 */
class PayBackInfoCallback implements Response.Listener<String> {

  final PayBackActivity activity;

  final TextView titleView;
  final TextView totalView;
  final TextView numberView;
  final boolean showGrade;//是否显示评价菜单
  final TextView monthView;
  final String bid;

  PayBackInfoCallback(
    PayBackActivity activity,
    TextView titleView,
    TextView totalView,
    TextView numberView,
    boolean showGrade,
    TextView monthView,
    String bid
  ) {
    this.activity = activity;
    this.titleView = titleView;
    this.totalView = totalView;
    this.numberView = numberView;
    this.showGrade = showGrade;
    this.monthView = monthView;
    this.bid = bid;
  }

  @Override
  public void onResponse(String response) {
    try {
      // This exact empty-array text only closes progress and leaves the views unchanged.
      if (response.equals("[]\n")) {
        activity.dismissProgress();
      } else {
        JSONObject res = new JSONObject(response);

        final String title = res.optString("title");
        titleView.setText(title);

        // A missing total shows as NaN.
        float total = (float) res.optDouble("total");
        totalView.setText(total + "");

        String number = res.optString("number");
        // The first six characters become the month; a shorter number throws and shows the failure
        // state.
        activity.month = number.substring(0, 6);

        numberView.setText(number);

        // type defaults to 1 when absent.
        if (res.optInt("type", 1) == 1 && showGrade) {
          activity.findViewById(R.id.li_grade).setVisibility(View.VISIBLE);
          String monthDigits = number.substring(4, 6);
          // "03" shows as 3 and "11" as 11.
          String monthNumber = monthDigits.startsWith("0") ? monthDigits.substring(1, 2) : monthDigits;
          monthView.setText("（" + monthNumber + "月）");

          // A missing voted also reads as 0, so the button gets its listener.
          if (res.optInt("voted") == 0) {
            activity.gradeButton.setOnClickListener(new GradeClickListener(this));
          }
        }
        activity.dismissProgress();
      }
    } catch (Exception e) {
      activity.showFailure();
    }
  }
}
