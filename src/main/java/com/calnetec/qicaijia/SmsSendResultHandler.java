/*
 * Reads the result flag from a message's bundle and shows a send-failure toast unless it equals 1;
 * Bundle.getInt returns 0 when the key is absent.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

import com.calnetec.AppController;

class SmsSendResultHandler extends Handler {

    final RegActivity activity;
    
    SmsSendResultHandler(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.getData().getInt("result") == 1) {

        } else {
            AppController.showToast(activity, "验证码发送失败!");
        }
    }

}
