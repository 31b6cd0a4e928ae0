/*
 * Touch listener for fields locked while certification is pending. Each touch shows "认证中无法修改" and
 * returns true, so the view itself never gets the event.
 */
package com.calnetec.qicaijia;

import android.view.MotionEvent;
import android.view.View;

import com.calnetec.AppController;

class CertifyingTouchListener implements View.OnTouchListener {
    final ModifyInfoActivity activity;

    CertifyingTouchListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppController.getInstance().showMessage("认证中无法修改");
        return true;
    }
}
