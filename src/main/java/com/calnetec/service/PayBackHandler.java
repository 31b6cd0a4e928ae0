/*
 * Handler owned by PayBackService that shows an error message to the user on what 1, which the
 * service sends once its retries run out; other messages go straight to the default dispatch.
 */
package com.calnetec.service;

import android.os.Handler;
import android.os.Message;

import com.calnetec.AppController;

/**
 * 消息处理类
 */
class PayBackHandler extends Handler {
    final PayBackService service;
    PayBackHandler(PayBackService service) {
        this.service = service;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what){
            case 1:
                AppController.getInstance().showMessage("支付回调出错，请联系示例商城客服");
                break;
        }
        super.dispatchMessage(msg);
    }
}
