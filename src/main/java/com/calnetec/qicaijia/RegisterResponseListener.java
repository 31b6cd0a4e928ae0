/*
 * Handles the registration reply. The first object of the returned array gives the new user's id
 * and profile; a positive id saves the profile and password, then replaces the registration screen
 * with ModifyInfoActivity. A zero or negative id, or any exception while parsing, shows a failure
 * toast and leaves the user on the form.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class RegisterResponseListener extends VolleyCallback {

    final RegSmsVerifyCallback smsCallback;
    final ProgressDialog progressDialog;

    RegisterResponseListener(RegSmsVerifyCallback smsCallback,
        Context context, ProgressDialog progressDialog) {
        super(context);
        this.smsCallback = smsCallback;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onError(VolleyError error) {
        // A network error only hides the progress dialog; no toast is shown.
        progressDialog.hide();
    }

    @Override
    public void onSuccess(String str) {
        // Hidden at once; it is dismissed only on the success path.
        progressDialog.hide();
        try {
            JSONArray array = new JSONArray(str);
            JSONObject obj = (JSONObject) array.get(0);
            // All five fields are read before the id test, so a reply missing any of them goes to
            // the failure toast even with a valid id.
            int uid = obj.getInt("id");
            String name = obj.getString("name");
            String address = obj.getString("address");
            String mobile = obj.getString("mobile");
            int sex = obj.getInt("sex");
            if (uid > 0) {
                AppController.getInstance().showToast(smsCallback.registerListener.activity.activity,
                    "注册成功!");
                PreferenceHelper.getInstance().saveUserInfo(uid, name,
                    sex, address, mobile, -1, -1, -1, 0, -1);
                // The password comes from the callback, which captured it when the form was
                // submitted.
                PreferenceHelper.getInstance().savePassword(
                    smsCallback.password);
                progressDialog.dismiss();
                Intent i = new Intent(smsCallback.registerListener.activity.activity,
                    ModifyInfoActivity.class);
                i.putExtra("uid", uid);
                i.putExtra("status", 0);
                smsCallback.registerListener.activity.startActivity(i);
                smsCallback.registerListener.activity.overridePendingTransition(0, 0);
                // Finishing removes the registration screen, so back does not return to it.
                smsCallback.registerListener.activity.finish();
            } else {
                AppController.getInstance().showToast(smsCallback.registerListener.activity.activity,
                    "注册失败,请尝试再试一次!");
            }
        } catch (Exception e) {
            AppController.getInstance().showToast(smsCallback.registerListener.activity.activity,
                "注册失败,请尝试再试一次!");
        }

    }

}
