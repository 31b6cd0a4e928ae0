/*
 * Handles the reply to an owner-type update. Any reply counts as success and may show a toast,
 * then activity.pendingRequestType is saved under "type" in preferences. That value is read when
 * the reply arrives, not when the request was sent.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.calnetec.AppController;
import com.calnetec.util.PreferenceHelper;

class TypeUpdateResponseListener implements Response.Listener {
    final ModifyInfoActivity activity;
    final boolean showToast;

    TypeUpdateResponseListener(ModifyInfoActivity activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
    }

    public void onTypeUpdated(String result) {
        if (showToast) {
            AppController.showToast(activity.activity, "修改成功!");
        }
        PreferenceHelper.getInstance().saveInt("type", activity.pendingRequestType);
    }

    @Override
    public void onResponse(Object result) {
        onTypeUpdated((String) result);
    }
}
