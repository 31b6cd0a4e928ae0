/*
 * Message handler for PaymentPark_Zu: what 101 finishes the screen and then makes the pay button
 * clickable again, and other codes go straight to the base Handler.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

class ZuHandler extends Handler {

    final PaymentPark_Zu zu;

    ZuHandler(PaymentPark_Zu zu) {
        this.zu = zu;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                zu.finish();
                zu.payButton.setClickable(true);
                break;
        }
        super.handleMessage(msg);
    }

}
