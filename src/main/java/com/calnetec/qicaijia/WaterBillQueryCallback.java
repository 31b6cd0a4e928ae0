/*
 * Renders the water bill query reply onto the PaymentWater screen. An empty-array reply shows only
 * the empty layout. Otherwise the code walks the array in order. The first bill supplies the last
 * date and last reading, every bill adds its charge to waterMoney and its id to billIds, and the
 * last bill supplies the current date, current reading, usage, price and the rounded totals.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 水费账单查询的回调
 *
 */
class WaterBillQueryCallback extends VolleyCallback {
    final PaymentWater water;

    WaterBillQueryCallback(PaymentWater water, Context context) {
        super(context);
        this.water = water;
    }


    @Override
    public void onSuccess(String res) {
        try {
            JSONArray jsonArray;
            if (res.equals("[]\n")) {
                water.nullLayout.setVisibility(View.VISIBLE);
                water.waterLayout.setVisibility(View.GONE);
                water.payLayout.setVisibility(View.GONE);
                water.dismissProgress();
            } else {
                water.nullLayout.setVisibility(View.GONE);
                water.waterLayout.setVisibility(View.VISIBLE);
                water.payLayout.setVisibility(View.VISIBLE);
                // Resets the running sum and id list so a reload does not add onto the previous
                // query.
                water.waterMoney = 0.0;
                water.billIds = "";
                jsonArray = new JSONArray(res);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = (JSONObject) jsonArray.get(i);
                    // With a one-element array, this first-bill branch and the last-bill branch
                    // below both run on the same object.
                    if (i == 0) {
                        water.lastDate = json.optString("lastdate");//读取最后的结束时间
                        water.startTimeText.setText("(" + water.lastDate + "");
                        water.lastReading = json.optDouble("last_num");
                        water.lastReadingText.setText("" + water.lastReading);//读取最后的读数

                    }
                    water.charge = json.optDouble("charge");//水费
                    water.waterMoney += water.charge;
                    water.billId = json.optInt("");
                    // Builds a comma-separated list without a leading comma; for example, ids 3
                    // then 7 give "3,7".
                    if (water.billIds.length() == 0) {
                        water.billIds += water.billId;
                    } else {
                        water.billIds += "," + water.billId;
                    }
                    if (i == jsonArray.length() - 1) {
                        water.currentDate = json.optString("currentdate");//获取最后日期
                        water.endTimeText.setText("(" + water.currentDate + "");
                        Double currentReading = json.optDouble("current_num");//获取最新读数
                        water.currentReadingText.setText("" + currentReading);
                        // Usage is the last bill's current reading minus the first bill's last
                        // reading; for example, 125.5 − 100.25 gives 25.25. A missing number makes
                        // optDouble return NaN, and new BigDecimal then throws, which reaches
                        // showFailure.
                        Double usage = currentReading - water.lastReading;
                        BigDecimal roundedUsage = new BigDecimal(usage);
                        roundedUsage = roundedUsage.setScale(2, BigDecimal.ROUND_HALF_UP);
                        water.usageText.setText("" + roundedUsage);

                        Double price = json.optDouble("price");//单价
                        water.priceText.setText("" + price);

                        // Sums of 12.5 and 30.25 display as "42.75". Both money views show the
                        // same rounded value.
                        BigDecimal roundedMoney = new BigDecimal(water.waterMoney);
                        roundedMoney = roundedMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
                        water.moneyText.setText("" + roundedMoney);
                        water.totalText.setText("" + roundedMoney);
                    }

                }

                water.dismissProgress();
            }

        } catch (Exception e) {
            e.printStackTrace();
            water.showFailure();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        water.showFailure();
    }
}
