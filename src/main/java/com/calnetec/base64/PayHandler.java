/*
 * Handles the worker tasks' messages on the thread whose Looper the handler was created on.
 * Message 1 holds the SDK's raw payment result: status 9000 reports success to the caller and to
 * the server call chosen by payType, 8000 shows a pending toast, and any other status reports
 * failure. Each of these three paths then clears the owner's activity. Message 2 only shows the
 * account check result in a toast.
 */
package com.calnetec.base64;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class PayHandler extends Handler {
    final OrderPaymentRequest owner;

    PayHandler(OrderPaymentRequest owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: { // 支付结果
                // The cast holds because OrderPayTask is the only sender of what 1, and it always
                // sends a String.
                PayResult payResult = new PayResult((String) msg.obj);

                // 支付宝返回此次支付结果及签名
                String resultInfo = payResult.c();
                String resultStatus = payResult.a();

                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The caller learns of success, with encodedPayload as obj, before the server
                    // report is started.
                    Message m = new Message();
                    m.what = OrderPaymentRequest.MSG_PAY_SUCCESS;
                    m.obj = owner.encodedPayload;
                    owner.resultHandler.sendMessage(m);

                    // A payType outside the five constants skips the server report, but the caller
                    // has already been told of success.
                    switch (owner.payType) {
                        case OrderPaymentRequest.TYPE_CAR:
                            PaymentClient.getInstance().requestPaycar(
                                    owner.activity, owner.encodedPayload);
                            break;
                        case OrderPaymentRequest.TYPE_PROPERTY:
                            PaymentClient.getInstance().requestPayback(
                                    owner.activity, owner.encodedPayload);
                            break;
                        // Only the basic fee call also needs orderId, which pay() set.
                        case OrderPaymentRequest.TYPE_FEE_BASIC:
                            PaymentClient.getInstance()
                                    .requestPaybackResult(owner.activity, owner.orderId,
                                            owner.encodedPayload);
                            break;
                        case OrderPaymentRequest.TYPE_TASK:
                            PaymentClient.getInstance().requestPaybill(
                                    owner.activity, owner.encodedPayload);
                            break;
                        case OrderPaymentRequest.TYPE_WATER:
                            PaymentClient.getInstance().requestPaywater(
                                    owner.activity, owner.encodedPayload);
                            break;
                    }

                    // Cleared last because the PaymentClient calls above take the Activity;
                    // afterwards this request no longer references it.
                    owner.activity = null;
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // The toast uses the Activity as its Context, so it is shown before
                        // activity is cleared.
                        Toast.makeText(owner.activity, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                        owner.activity = null;
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        owner.resultHandler.sendEmptyMessage(OrderPaymentRequest.MSG_PAY_FAIL);
                        // The caller gets MSG_PAY_FAIL with no payload, and the toast uses
                        // activity before it is cleared.
                        Toast.makeText(owner.activity, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                        owner.activity = null;
                    }

                }
                break;
            }
            case 2: { // 账户检查结果
                // msg.obj is the Boolean from AccountCheckTask, so the text ends in true or false;
                // activity is not cleared on this path.
                Toast.makeText(owner.activity, "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
