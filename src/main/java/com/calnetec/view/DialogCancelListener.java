/*
 * Cancel button of the photo picker dialog: closes it through the dialog's own dismiss method
 * without starting any pick.
 */
package com.calnetec.view;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final PhotoPickerDialog owner;

    DialogCancelListener(PhotoPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}
