/*
 * Message handler for PaymentPark_Xu: a message with what 101 makes the pay button clickable
 * again, and any other code only reaches the base Handler.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

class XuHandler extends Handler {

    final PaymentPark_Xu xu;

    XuHandler(PaymentPark_Xu xu) {
        this.xu = xu;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                xu.payButton.setClickable(true);
                break;
        }
        super.handleMessage(msg);
    }

}
