/*
 * Receives the outcome of checking the typed SMS code and, when it passes, posts the registration
 * form. The fields hold the mobile and password captured at click time, so later edits to the
 * inputs do not change what is sent. RegisterResponseListener reads password and registerListener
 * back from this object.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.bh;
import com.calnetec.AppController;
import com.calnetec.util.AppUpdater;
import com.calnetec.util.AppUtil;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

class RegSmsVerifyCallback extends bh {

    final RegisterClickListener registerListener;
    final String phone;
    final String password;

    RegSmsVerifyCallback(RegisterClickListener registerListener,
        String mobile, String pass) {
        this.registerListener = registerListener;
        this.phone = mobile;
        this.password = pass;
    }

    @Override
    public void b(AVException error) {
        // A non-null error only shows the wrong-code toast; only a null error goes on to register.
        if (error != null) {
            AppController.getInstance().showToast(registerListener.activity.activity,
                "验证码错误!");
        } else {
            // This dialog is handed to RegisterResponseListener, which hides it when the reply or
            // error arrives.
            ProgressDialog mDialog = new ProgressDialog(registerListener.activity.activity);
            mDialog.setMessage("加载中...");
            mDialog.show();
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobile", phone);
            params.put("pwd", password);
            params.put("device", "android");
            params.put("device_id",
                AppUtil.getDeviceId(registerListener.activity.activity));
            params.put(
                "version",
                AppUpdater.getInstance(registerListener.activity.activity).getCurrentVersion());
            // The avtar parameter carries the activity's sendStatus as text.
            params.put("avtar",
                String.valueOf(registerListener.activity.sendStatus));
            // The endpoint comes from the activity's regType, posted with the same str_obj_reg
            // argument the reset request uses.
            VolleyRequests.post(AppUtils.buildApiUrl(registerListener.activity.regType),
                "str_obj_reg", params,
                new RegisterResponseListener(this, registerListener.activity.activity,
                    mDialog));
        }

    }

}
