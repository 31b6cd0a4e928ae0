package com.calnetec.qicaijia;

import android.view.View;

/**
 * Closes the clause activity (header back button) with the back animation.
 */
class ClauseAgreeClickListener implements View.OnClickListener {

    final ClauseActivity activity;

    ClauseAgreeClickListener(ClauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
