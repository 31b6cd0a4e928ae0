/*
 * Home button handler for BaseListActivity's network-busy dialog: it closes the dialog, opens or
 * brings forward MainActivity and finishes the hosting screen.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class BusyDialogHomeClickListener implements View.OnClickListener {
    final BaseListActivity host;

    BusyDialogHomeClickListener(BaseListActivity baseListActivity) {
        this.host = baseListActivity;
    }

    @Override
    public void onClick(View view) {
        host.dialog.dismiss();
        // host.activity serves as the Intent context, so it must still be set when the button is
        // clicked.
        Intent i = new Intent(host.activity, MainActivity.class);
        // An existing main screen is brought forward and reused.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        host.startActivity(i);
        host.finish();
    }
}
