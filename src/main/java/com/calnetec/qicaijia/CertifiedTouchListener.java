/*
 * Touch listener for fields that are locked after certification. Each touch shows "已认证无法修改" and
 * returns true, so the event is consumed before the view reacts.
 */
package com.calnetec.qicaijia;

import android.view.MotionEvent;
import android.view.View;

import com.calnetec.AppController;

class CertifiedTouchListener implements View.OnTouchListener {
    final ModifyInfoActivity activity;

    CertifiedTouchListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppController.getInstance().showMessage("已认证无法修改");
        return true;
    }
}
