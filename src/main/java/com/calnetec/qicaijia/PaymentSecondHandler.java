/*
 * Re-enables the PaymentSecond pay button when a message with what 101 arrives. Every message, 101
 * or not, is then passed to the base Handler.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

class PaymentSecondHandler extends Handler {
    final PaymentSecond payment;

    PaymentSecondHandler(PaymentSecond payment) {
        this.payment = payment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                payment.payButton.setClickable(true);
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
