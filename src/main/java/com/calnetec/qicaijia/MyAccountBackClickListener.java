/*
 * Click handler that finishes MyAccountActivity, closing the bill screen.
 */
package com.calnetec.qicaijia;

import android.view.View;

class MyAccountBackClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountBackClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
