/*
 * Handles the home button of SwipeDialogActivity's network-busy dialog: it dismisses the dialog,
 * brings the main screen forward and finishes the current screen.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class BackHomeClickListener implements View.OnClickListener {
    final SwipeDialogActivity activity;

    BackHomeClickListener(SwipeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog field is only assigned by showNetworkBusyDialog, so this listener relies on
        // that dialog having been built.
        activity.dialog.dismiss();
        Intent i = new Intent(activity.activity, MainActivity.class);
        // Reorder-to-front reuses an existing MainActivity instead of stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(i);
        activity.finish();
    }
}
