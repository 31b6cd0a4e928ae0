/*
 * Reacts to messages for the water payment screen. A message with what 100 opens a confirmation
 * dialog on the screen's activity, and 101 re-enables the pay button. Every message, matched or
 * not, is then passed to the base Handler.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

import com.calnetec.view.ConfirmDialog;

class WaterPaymentHandler extends Handler {
    final PaymentWater water;

    WaterPaymentHandler(PaymentWater water) {
        this.water = water;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                new ConfirmDialog(water.activity).show();//弹出对话框
                break;
            case 101:
                water.payButton.setClickable(true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
