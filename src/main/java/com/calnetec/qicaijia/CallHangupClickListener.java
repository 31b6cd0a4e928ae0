package com.calnetec.qicaijia;

import android.view.View;

/**
 * Closes the owning CallActivity when clicked.
 */
class CallHangupClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallHangupClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
