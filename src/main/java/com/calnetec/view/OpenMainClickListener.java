/*
 * Closes the confirm dialog and brings MainActivity forward. FLAG_ACTIVITY_REORDER_TO_FRONT moves
 * an existing MainActivity in the task to the top instead of stacking a new instance.
 */
package com.calnetec.view;

import android.content.Intent;
import android.view.View;

import com.calnetec.qicaijia.MainActivity;

class OpenMainClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    OpenMainClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        Intent i = new Intent(owner.activity, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        owner.activity.startActivity(i);
    }

}
