package com.calnetec.view;

import android.view.View;

/**
 * Cancel button: closes the dialog first, then reports the cancel through the callback's onRight.
 */
class CallbackCancelListener implements View.OnClickListener {

    final ConfirmDialog owner;

    CallbackCancelListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // callback must be set before the button is clicked.
        owner.dialog.dismiss();
        owner.callback.onRight();
    }

}
