/*
 * Back-button click handler for the call screen; it calls the activity's finishWithAnimation
 * rather than a plain finish().
 */
package com.calnetec.qicaijia;

import android.view.View;

/**
 * Closes the owning CallActivity when clicked.
 */
class CallScreenBackClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallScreenBackClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
