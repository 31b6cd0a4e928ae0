/*
 * Handles the certification reply. Any successful reply, whatever its body, turns the button into
 * an unclickable "认证中" button, shows the pending notice and stores status 1 in preferences. Errors
 * change nothing.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;

class CertifySubmitCallback extends VolleyCallback {
    final CertifyClickListener owner;

    CertifySubmitCallback(CertifyClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onSuccess(String result) {
        AppController.getInstance().showMessage("提交成功，请耐心等待");
        owner.activity.submitButton.setText("认证中");
        owner.activity.noticeText.setText("已提交认证，预计1日内认证完成哦~");
        owner.activity.submitButton.setClickable(false);
        // Value 1 is the same "certifying" status that InfoRowClickListener and
        // ProfileLoadCallback check.
        PreferenceHelper.getInstance().saveInt("status", 1);
    }
}
