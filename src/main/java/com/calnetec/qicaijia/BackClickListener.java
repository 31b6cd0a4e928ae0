/*
 * Click handler that closes the held BagDetailActivity through its finishWithAnimation method
 * whenever the attached view is clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BagDetailActivity activity;

    BackClickListener(BagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithAnimation();
    }
}
