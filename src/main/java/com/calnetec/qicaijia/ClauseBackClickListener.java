package com.calnetec.qicaijia;

import android.view.View;

/**
 * Closes the clause activity (header back button) with the back animation.
 */
class ClauseBackClickListener implements View.OnClickListener {

    final ClauseActivity activity;

    /**
     * Keeps this activity, so a tap closes the screen that built the listener.
     */
    ClauseBackClickListener(ClauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
