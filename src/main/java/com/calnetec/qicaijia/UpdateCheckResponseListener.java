/*
 * Handles the version-check reply for the settings screen. The first object of the returned array
 * is passed to AppUpdater after a reset; when the parse result is update, the new-version marker
 * is shown, and the update dialog also opens if the update-tip preference is on. Network errors
 * and exceptions are ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.calnetec.util.AppUpdater;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class UpdateCheckResponseListener extends VolleyCallback {

    final SettingActivity activity;

    UpdateCheckResponseListener(SettingActivity activity,
        Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onSuccess(String str) {

        try {
            JSONArray array = new JSONArray(str);
            JSONObject obj = (JSONObject) array.get(0);
            // The reset comes first, so parseVersionInfo and showUpdateDialog run on the instance
            // returned after it.
            AppUpdater.getInstance(activity.activity).resetInstance(activity.activity);
            String result = AppUpdater.getInstance(activity.activity).parseVersionInfo(obj);
            if (result.equals("update")) {
                boolean isTip = PreferenceHelper.getInstance().isUpdateTip();
                if (isTip) {
                    AppUpdater.getInstance(activity.activity).showUpdateDialog();
                }
                activity.findViewById(R.id.iv_new).setVisibility(
                    View.VISIBLE);
            }
        } catch (Exception ex) {

        }
    }
}
