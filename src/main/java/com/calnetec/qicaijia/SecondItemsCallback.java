/*
 * Turns the fee-schedule reply into four selectable MoneyItemView rows in PaymentSecond's
 * payLayout. A bare "[]\n" reply only hides progress. Otherwise it shows the monthly price times
 * 12, rebuilds the rows from the first four entries of "items", and marks each row paid,
 * pre-checked or free to toggle by comparing its start and end months with today. After that it
 * computes the total and hides progress. Network errors and any parsing or format failure both end
 * in showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.DateUtil;
import com.calnetec.util.VolleyCallback;
import com.calnetec.view.MoneyItemView;

import org.json.JSONArray;
import org.json.JSONObject;

class SecondItemsCallback extends VolleyCallback {

    final PaymentSecond second;

    SecondItemsCallback(PaymentSecond second, Context context) {
        super(context);
        this.second = second;
    }

    @Override
    public void onError(VolleyError error) {
        second.showFailure();
    }

    @Override
    public void onSuccess(String response) {
        try {
            // The body must match "[]\n" exactly; in that case the existing rows and total stay as
            // they are.
            if (response.equals("[]\n")) {
                second.dismissProgress();
            } else {
                JSONObject json = new JSONObject(response);
                // Double concatenation keeps the decimal: a month of 150 shows "1800.0", and a
                // missing "month" gives NaN.
                Double total = json.optDouble("month") * 12;
                second.moneyText.setText(total + "");

                JSONArray jsonArray = json.optJSONArray("items");
                int id, status;
                Double money;
                StringBuilder start, end;
                int currentYear, currentMonth, startYear, startMonth,
                        endYear, endMonth;
                // Clearing first keeps repeated replies from stacking duplicate rows.
                second.payLayout.removeAllViews();
                // Exactly four items are read. A shorter array throws at get(i) and reaches
                // showFailure, with the rows built so far already added.
                for (int i = 0; i < 4; i++) {
                    json = (JSONObject) jsonArray.get(i);
                    id = json.optInt("id");
                    status = json.optInt("status");
                    money = json.optDouble("money");

                    // start_month is treated as yyyymm: 201504 becomes "201504月", and inserting at
                    // index 4 gives "2015年04月".
                    start = new StringBuilder(json.opt("start_month").toString() + "月");
                    start.insert(4, "年");

                    // end_month gets the same treatment, so both labels are year(4 chars), marker,
                    // month(2 chars), marker.
                    end = new StringBuilder(json.opt("end_month").toString() + "月");
                    end.insert(4, "年");

                    // Today's year and month come from DateUtil as strings and are parsed again on
                    // each pass.
                    currentYear = Integer.parseInt(DateUtil.currentYear());
                    currentMonth = Integer.parseInt(DateUtil.currentMonth());

                    // The marker at index 4 is what makes these offsets work: "2015年04月" yields
                    // year 2015 from 0–4 and month 4 from 5–7.
                    startYear = Integer.parseInt(start.substring(0, 4));
                    endYear = Integer.parseInt(end.substring(0, 4));
                    startMonth = Integer.parseInt(start.substring(5, 7));
                    endMonth = Integer.parseInt(end.substring(5, 7));
                    // Each index fills its own PaymentSecond field with view id 1 to 4, and all
                    // four rows share second.clickListener.
                    switch (i) {
                        case 0:
                            // The row label joins the two dates with "~", e.g.
                            // "2015年04月~2015年06月".
                            second.feeItemOne = new MoneyItemView(second.activity, id, start + "~" + end, money);
                            second.feeItemOne.setId(1);
                            second.feeItemOne.setOnClickListener(second.clickListener);
                            second.payLayout.addView(second.feeItemOne);
                            // Paid items are marked and locked; unpaid items that started by this
                            // month of the current year, or started in an earlier year and end in
                            // this one, are pre-checked and locked.
                            if (status == 1) {
                                // A status of 1 marks the row paid and makes it unclickable, so it
                                // can't be toggled into the total.
                                second.feeItemOne.markPaid();
                                second.feeItemOne.setClickable(false);
                            } else if (currentYear == startYear && startMonth <= currentMonth
                                    || startYear < currentYear && currentYear == endYear && currentMonth <= endMonth) {
                                // && binds tighter than ||. In May 2015, "2015年04月~2015年06月"
                                // passes the first test because 4 ≤ 5. "2014年11月~2015年02月" fails
                                // the second because 5 ≤ 2 is false, so it stays unchecked and
                                // clickable. A row starting in 2015年07月 also stays clickable.
                                second.feeItemOne.toggleChecked();
                                second.feeItemOne.setClickable(false);
                            }
                            break;
                        case 1:
                            second.feeItemTwo = new MoneyItemView(second.activity, id, start + "~" + end, money);
                            second.feeItemTwo.setId(2);
                            second.feeItemTwo.setOnClickListener(second.clickListener);
                            second.payLayout.addView(second.feeItemTwo);
                            // Same status and date rules as row one, applied to feeItemTwo.
                            if (status == 1) {
                                second.feeItemTwo.markPaid();
                                second.feeItemTwo.setClickable(false);
                            } else if (currentYear == startYear && startMonth <= currentMonth
                                    || startYear < currentYear && currentYear == endYear && currentMonth <= endMonth) {
                                second.feeItemTwo.toggleChecked();
                                second.feeItemTwo.setClickable(false);
                            }
                            break;
                        case 2:
                            second.feeItemThree = new MoneyItemView(second.activity, id, start + "~" + end, money);
                            second.feeItemThree.setId(3);
                            second.feeItemThree.setOnClickListener(second.clickListener);
                            second.payLayout.addView(second.feeItemThree);
                            if (status == 1) {
                                second.feeItemThree.markPaid();
                                second.feeItemThree.setClickable(false);
                            } else if (currentYear == startYear && startMonth <= currentMonth
                                    || startYear < currentYear && currentYear == endYear && currentMonth <= endMonth) {
                                second.feeItemThree.toggleChecked();
                                second.feeItemThree.setClickable(false);
                            }
                            break;
                        case 3:
                            second.feeItemFour = new MoneyItemView(second.activity, id, start + "~" + end, money);
                            second.feeItemFour.setId(4);
                            second.feeItemFour.setOnClickListener(second.clickListener);
                            second.payLayout.addView(second.feeItemFour);
                            if (status == 1) {
                                second.feeItemFour.markPaid();
                                second.feeItemFour.setClickable(false);
                            } else if (currentYear == startYear && startMonth <= currentMonth
                                    || startYear < currentYear && currentYear == endYear && currentMonth <= endMonth) {
                                second.feeItemFour.toggleChecked();
                                second.feeItemFour.setClickable(false);
                            }
                            break;
                    }
                }

                // The total is computed only after all four rows exist and their pre-checks are
                // applied; progress is hidden last.
                second.computeTotal();
                second.dismissProgress();
            }

        } catch (Exception e) {
            // Covers JSON errors, missing items, date strings too short for the substrings, and
            // number parsing.
            e.printStackTrace();
            second.showFailure();
        }
    }

}
