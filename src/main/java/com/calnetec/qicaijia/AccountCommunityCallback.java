/*
 * Handles the reply to a Volley request made for the account screen. On success it parses a JSON
 * array, takes the first object's "name" and shows it in zoneNameText with a prefix. Errors are
 * ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class AccountCommunityCallback extends VolleyCallback {
    final AccountActivity activity;

    AccountCommunityCallback(AccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Only the exact body "[]\n" counts as no record, and then the label keeps its text. A
            // parse failure is only printed.
            if (!result.equals("[]\n")) {
                JSONArray array = new JSONArray(result);
                JSONObject obj = (JSONObject) array.get(0);
                String zoneName = obj.getString("name");
                activity.zoneNameText.setText("小区：" + zoneName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
