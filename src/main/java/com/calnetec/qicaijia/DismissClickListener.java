/*
 * Click handler that only dismisses the dialog it was built with; the PaymentPark_Zu reference it
 * also holds is not touched in onClick.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final PaymentPark_Zu zu;
    final Dialog dialog;

    DismissClickListener(PaymentPark_Zu zu, Dialog dialog) {
        this.zu = zu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
