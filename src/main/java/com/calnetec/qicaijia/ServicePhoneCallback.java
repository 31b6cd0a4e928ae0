/*
 * Shows the customer-service phone from the first element's service field as an underlined,
 * tappable number that opens a call dialog.
 */
package com.calnetec.qicaijia;

import android.graphics.Paint;
import android.widget.TextView;

import com.android.volley.Response;
import com.calnetec.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客服电话请求回调
 */
class ServicePhoneCallback implements Response.Listener<String> {

  final PayBackActivity activity;

  final TextView phoneView;

  ServicePhoneCallback(PayBackActivity activity, TextView phoneView) {
    this.activity = activity;
    this.phoneView = phoneView;
  }

  @Override public void onResponse(String response) {
    try {
      // An empty result changes nothing and does not use the saved fallback.
      if (!response.equals("[]\n")) {
        JSONArray res = new JSONArray(response);
        JSONObject obj = (JSONObject) res.get(0);

        final String phone = obj.getString("service");

        phoneView.setText(phone); //联系客服
        // setFlags replaces the paint's existing flags with underline alone.
        phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneView.setOnClickListener(new ServiceCallClickListener(this, phone));
      }
    } catch (Exception e) {
      // Any parse or key failure falls back to the number saved under phone_call1; an empty saved
      // value leaves the view untouched.
      String phone = PreferenceHelper.getInstance().getString("phone_call1");
      if (!phone.equals("")) {
        phoneView.setText(phone); //联系客服
        phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneView.setOnClickListener(new ServiceCallFallbackClickListener(this, phone));
      }
    }
  }
}
