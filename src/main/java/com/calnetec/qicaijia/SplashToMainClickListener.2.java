package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

/**
 * Dismisses the dialog, then opens MainActivity and closes this screen.
 */
class SplashToMainClickListener implements View.OnClickListener {

    final BaseListActivity host;

    SplashToMainClickListener(BaseListActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.dialog.dismiss();
        Intent intent = new Intent(host.activity, MainActivity.class);
        // Reorders an existing MainActivity to the front instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        host.startActivity(intent);
        // Finishes after starting MainActivity so back does not return to this screen.
        host.finish();
    }
}
