/*
 * Touch listener for fields that are locked after certification. Every touch shows "已认证无法修改" and
 * returns true, so the view never handles the event itself.
 */
package com.calnetec.qicaijia;

import android.view.MotionEvent;
import android.view.View;

import com.calnetec.AppController;

class CertifiedTouchBlocker implements View.OnTouchListener {
    final ModifyInfoActivity activity;

    CertifiedTouchBlocker(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppController.getInstance().showMessage("已认证无法修改");
        return true;
    }
}
