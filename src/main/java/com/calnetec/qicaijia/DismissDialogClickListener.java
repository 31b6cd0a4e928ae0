/*
 * Click handler that only dismisses the dialog it was built with, leaving the rest of the settings
 * screen untouched.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
