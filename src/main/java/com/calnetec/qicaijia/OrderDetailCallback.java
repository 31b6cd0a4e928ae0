/*
 * Fills BagDetailActivity's detail views from the first object of a JSON array response: company,
 * status, sign and creation times, order number, address, phone and an optional contact. It also
 * stores user_mobile on the activity for SignNotifyClickListener. It then reveals either the
 * confirm button or the signed-time row. A parse error or a missing required key ends in
 * showFailure, while a network error is only logged.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderDetailCallback extends VolleyCallback {
    final TextView addressText;
    final TextView companyText;
    final TextView contactText;
    final LinearLayout contactLayout;
    final TextView createdText;
    final BagDetailActivity activity;
    final TextView orderNumText;
    final TextView phoneText;

    final TextView signedText;

    final TextView statusText;

    OrderDetailCallback(BagDetailActivity activity, Context context, TextView companyText, TextView statusText,
            TextView signedText, TextView createdText, TextView orderNumText, TextView addressText,
            TextView phoneText, LinearLayout contactLayout, TextView contactText) {
        super(context);
        this.activity = activity;
        this.companyText = companyText;
        this.statusText = statusText;
        this.signedText = signedText;
        this.createdText = createdText;
        this.orderNumText = orderNumText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.contactLayout = contactLayout;
        this.contactText = contactText;
    }

    @Override
    public void onError(VolleyError volleyError) {
        AppController.getInstance();
        AppController.log(volleyError.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        try {
        	JSONArray array = new JSONArray(response);
        	// An empty array throws here and ends in showFailure.
        	JSONObject obj = (JSONObject) array.get(0);
            companyText.setText(obj.getString("company_name"));
            // optInt yields 0 for a missing status, which takes the unsigned branch.
            int status = obj.optInt("status");
            String time;
            // Status 0 sets the status text and shows the confirm button; any other value reveals
            // the sign row instead and leaves statusText untouched.
            if (status == 0) {
                statusText.setText("未签收");
                activity.confirmButton.setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.li_qianshou).setVisibility(View.VISIBLE);
                // getString throws when signed_at is absent, so such an order ends in showFailure
                // after the company view is already filled.
                time = obj.getString("signed_at");
                if (!AppUtils.isBlank(time)) {
                    signedText.setText(AppUtils.formatTimestamp(time, "yyyy.MM.dd HH:mm"));
                }
            }
            time = obj.getString("create_at");
            if (!AppUtils.isBlank(time)) {
                createdText.setText(AppUtils.formatTimestamp(time, "yyyy.MM.dd HH:mm"));
            }
            orderNumText.setText(obj.optString("order_num"));
            // optInt turns missing numbers into 0; zone "A" with house 3, building 2 and door 401
            // gives A followed by 3, 2 and 401, each with its fixed suffix.
            int house = obj.optInt("house");
            int building = obj.optInt("building");
            int door = obj.optInt("door");
            // Saved for SignNotifyClickListener, which sends it as the mobile parameter.
            activity.userMobile = obj.optString("user_mobile");
            String zone = obj.optString("zone_name");
            addressText.setText(zone+house+"幢"+building+"单元"+ door + "室");
            phoneText.setText(obj.optString("contact_mobile"));
            String contactPeople = obj.optString("contact_people");
            // A blank contact hides the whole contact row.
            if (AppUtils.isBlank(contactPeople)) {
                contactLayout.setVisibility(View.GONE);
            } else {
                contactText.setText(contactPeople);
            }
            // Reached only when every required key has parsed.
            activity.dismissProgress();
        } catch (Exception e) {
            activity.showFailure();
        }
    }
}
