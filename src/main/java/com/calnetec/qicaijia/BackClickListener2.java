package com.calnetec.qicaijia;

import android.view.View;

/**
 * The back button closes the account screen.
 */
class BackClickListener2 implements View.OnClickListener {
    final MyAccountActivity activity;

    BackClickListener2(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
