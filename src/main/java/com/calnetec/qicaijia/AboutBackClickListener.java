/*
 * Click handler that closes the given about screen with its exit animation, through
 * finishWithAnimation, whenever the bound view is tapped.
 */
package com.calnetec.qicaijia;

import android.view.View;

class AboutBackClickListener implements android.view.View.OnClickListener {

    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
