package com.calnetec.qicaijia;

import android.view.View;

/**
 * Hangs up the call on the owning CallActivity when clicked.
 */
class CallHangupClickListener implements View.OnClickListener {

    final CallActivity activity;

    CallHangupClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hangUp();
    }
}
