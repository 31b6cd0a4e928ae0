/*
 * Response listener for user-info submissions. Any reply counts as success, whatever its body. The
 * toast "修改成功!" appears only when the listener was built with showToast true.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.calnetec.AppController;

class SubmitUserInfoResponseListener implements Response.Listener {
    final ModifyInfoActivity activity;
    final boolean showToast;

    SubmitUserInfoResponseListener(ModifyInfoActivity activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
    }

    public void onModifyResult(String result) {
        if (showToast) {
            AppController.showToast(activity.activity, "修改成功!");
        }
    }

    @Override
    public void onResponse(Object result) {
        onModifyResult((String) result);
    }
}
