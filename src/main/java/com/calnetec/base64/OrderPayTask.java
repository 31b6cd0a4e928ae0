/*
 * Sends one signed order string to the payment SDK on a worker thread, then posts the raw result
 * string as message 1 to the owner's handler for PayHandler to judge.
 */
package com.calnetec.base64;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class OrderPayTask implements Runnable {
    final String orderInfo;
    final OrderPaymentRequest owner;

    OrderPayTask(OrderPaymentRequest owner, String s) {
        this.owner = owner;
        orderInfo = s;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(owner.activity);
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1; // 支付结果
        msg.obj = result;
        owner.handler.sendMessage(msg);
    }
}
