package com.calnetec.qicaijia;

import android.view.View;

/**
 * Calls agree on the clause activity when the user accepts.
 */
class ClauseAgreeClickListener implements View.OnClickListener {

    final ClauseActivity activity;

    ClauseAgreeClickListener(ClauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agree();
    }
}
