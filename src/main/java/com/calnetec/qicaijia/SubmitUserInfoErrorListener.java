/*
 * Error listener for user-info submissions. Any Volley error shows the toast "修改失败!".
 */
package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnetec.AppController;

class SubmitUserInfoErrorListener implements Response.ErrorListener {
    final ModifyInfoActivity activity;

    SubmitUserInfoErrorListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppController.showToast(activity.activity, "修改失败!");
    }
}
