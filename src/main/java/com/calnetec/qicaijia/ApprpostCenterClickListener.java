/*
 * Click handler that calls close on the post center screen it was built with whenever the bound
 * view is tapped.
 */
package com.calnetec.qicaijia;

import android.view.View;

class ApprpostCenterClickListener implements android.view.View.OnClickListener {

    final ApprpostCenterActivity activity;

    ApprpostCenterClickListener(ApprpostCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
