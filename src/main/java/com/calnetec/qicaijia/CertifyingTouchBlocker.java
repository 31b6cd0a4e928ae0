/*
 * Touch listener for fields that are locked while certification is pending. Every touch shows
 * "认证中无法修改" and returns true, consuming the event.
 */
package com.calnetec.qicaijia;

import android.view.MotionEvent;
import android.view.View;

import com.calnetec.AppController;

class CertifyingTouchBlocker implements View.OnTouchListener {
    final ModifyInfoActivity activity;

    CertifyingTouchBlocker(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppController.getInstance().showMessage("认证中无法修改");
        return true;
    }
}
