package com.calnetec.view;

import android.view.View;

/**
 * Closes the dialog first, then reports the confirm choice through the callback's onRight.
 */
class ConfirmClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    ConfirmClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner.callback.onRight();
    }

}
