/*
 * On click, closes the confirmation dialog first and then passes the stored code to
 * PaymentPark_Zu.addCar.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.view.View;

class PayConfirmClickListener implements View.OnClickListener {

    final PaymentPark_Zu zu;
    final Dialog dialog;
    final String code;

    PayConfirmClickListener(PaymentPark_Zu zu, Dialog dialog, String code) {
        this.zu = zu;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        zu.addCar(code);
    }

}
