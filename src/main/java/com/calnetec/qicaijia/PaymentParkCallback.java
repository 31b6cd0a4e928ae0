/*
 * Turns the parking-space response into two lists on the screen, bought spaces (type 1) and rented
 * spaces (type 2), and rebuilds each layout from them. An empty response hides both sections and
 * shows the rent entry instead. Each space stores its days left, or -1 once expired. Parse errors
 * show the failure state.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.calnetec.model.Park;
import com.calnetec.util.VolleyCallback;
import com.calnetec.view.ParkItemView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理车位信息
 */
class PaymentParkCallback extends VolleyCallback {

  final PaymentPark activity;

  PaymentParkCallback(PaymentPark activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override public void onError(VolleyError error) {
    activity.showFailure();
  }

  @Override public void onSuccess(String response) {
    try {
      if (response.equals("[]\n")) {
        activity.buiedLineLayout.setVisibility(View.GONE);
        activity.yizuLineLayout.setVisibility(View.GONE);
        activity.buiedLayout.setVisibility(View.GONE);
        activity.yizuLayout.setVisibility(View.GONE);
        activity.zuLayout.setVisibility(View.VISIBLE);
        activity.dismissProgress();
      } else {
        JSONArray res = new JSONArray(response);
        // Fresh lists on each success, so a repeated response never adds duplicates.
        activity.buiedParks = new ArrayList<>();
        activity.yizuParks = new ArrayList<>();
        for (int i = 0; i < res.length(); i++) {
          JSONObject obj = (JSONObject) res.get(i);
          int type = obj.optInt("type");
          int id = obj.optInt("id");
          String location_code = obj.optString("location_code"); //车位号
          String car_code = obj.optString("car_code");
          // A missing expirce gives 0, which is already in the past, so the space counts as
          // expired.
          Long expire = obj.optLong("expirce");
          // Both values are seconds since the epoch; an expire equal to now still counts as live
          // and converts zero seconds.
          Long now = System.currentTimeMillis() / 1000;
          if (type == 1) {
            if (expire < now) {
              activity.buiedParks.add(new Park(id, location_code, car_code, -1, expire)); //过期车位
            } else {
              activity.buiedParks.add(new Park(id, location_code, car_code, activity.toDays(expire - now), expire));
            }
          } else if (type == 2) {
            if (expire < now) {
              activity.yizuParks.add(new Park(id, null, car_code, -1, expire)); //过期车位
            } else {
              activity.yizuParks.add(new Park(id, null, car_code, activity.toDays(expire - now), expire));
            }
          }
        }
        // With no type-1 spaces the line is hidden and earlier rows are removed.
        if (activity.buiedParks.size() == 0) {
          activity.buiedLineLayout.setVisibility(View.GONE);
          activity.buiedLayout.removeAllViews();
        } else {
          activity.buiedLineLayout.setVisibility(View.VISIBLE);
          activity.buiedLayout.setVisibility(View.VISIBLE);
          // Old rows are removed before adding, so a repeated load does not stack ParkItemView
          // rows.
          activity.buiedLayout.removeAllViews();
          for (Park p : activity.buiedParks) {
            activity.buiedLayout.addView(new ParkItemView(activity.context, p));
          }
        }
        // With no rented spaces the rent entry is shown; with some it is hidden and the rented
        // rows replace earlier ones.
        if (activity.yizuParks.size() == 0) {
          activity.yizuLayout.setVisibility(View.GONE);
          activity.zuLayout.setVisibility(View.VISIBLE);
        } else {
          activity.yizuLineLayout.setVisibility(View.VISIBLE);
          activity.yizuLayout.setVisibility(View.VISIBLE);
          activity.yizuLayout.removeAllViews();
          activity.zuLayout.setVisibility(View.GONE);
          for (Park p : activity.yizuParks) {
            activity.yizuLayout.addView(new ParkItemView(activity.context, p));
          }
        }
        activity.dismissProgress();
      }
    } catch (Exception e) {
      activity.showFailure();
    }
  }
}
