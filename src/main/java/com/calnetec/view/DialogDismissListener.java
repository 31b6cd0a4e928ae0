/*
 * Closes a ConfirmDialog's underlying dialog on click, with no callback and no other side effect.
 */
package com.calnetec.view;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final ConfirmDialog owner;

    DialogDismissListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }

}
