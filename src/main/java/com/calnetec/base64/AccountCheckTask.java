/*
 * Asks the payment SDK, off the caller's thread, whether an account exists, and posts the Boolean
 * answer as message 2 to the owner's handler, which shows it in a toast.
 */
package com.calnetec.base64;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountCheckTask implements Runnable {
    final OrderPaymentRequest owner;

    AccountCheckTask(OrderPaymentRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(owner.activity);
        boolean isExist = payTask.checkAccountIfExist();
        Message msg = new Message();
        msg.what = 2; // 账户检查结果
        msg.obj = isExist;
        owner.handler.sendMessage(msg);
    }
}
