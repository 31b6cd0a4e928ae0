/*
 * Handles the check of whether the entered mobile number is already registered. The reply is an
 * array whose first object carries a total count; a positive count warns the user and sets
 * codeStep to 1, which RegisterClickListener refuses, while zero sets codeStep to 0 and goes on to
 * send the code.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

class PhoneCheckResponseListener extends VolleyCallback {

    final RegActivity activity;
    final ProgressDialog progressDialog;

    PhoneCheckResponseListener(RegActivity activity,
        Context context, ProgressDialog progressDialog) {
        super(context);
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onError(VolleyError error) {
        // Only hides the dialog on failure; codeStep and the activity stay as they were.
        progressDialog.hide();
    }

    @Override
    public void onSuccess(String str) {
        progressDialog.hide();
        progressDialog.dismiss();
        try {
            JSONArray totalArray = new JSONArray(str);
            // total is read through toString, so it parses whether the server sends it as a number
            // or a string.
            int count = Integer.parseInt(totalArray.getJSONObject(0)
                .get("total").toString());
            if (count > 0) {
                AppController.getInstance().showToast(this.activity.activity,
                    "该手机号已经存在!请更换.");
                activity.codeStep = 1;
            } else {
                activity.codeStep = 0;
                activity.sendCode();
            }
        } catch (Exception ex) {

        }

    }

}
