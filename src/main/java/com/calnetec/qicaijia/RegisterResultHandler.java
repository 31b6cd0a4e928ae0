package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

class RegisterResultHandler extends Handler {

    final RegActivity activity;
    
    RegisterResultHandler(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.getData().getInt("result") == 1) {

        }
    }

}
