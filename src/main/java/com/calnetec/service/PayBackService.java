/*
 * Confirms a payment with the shop server by sending GET requests with the key from the starting
 * intent, retrying on an error or an unexpected reply. The listener classes call back into
 * requestPayBack, so they share one retry count, which is reset for each new start intent. Success
 * or giving up ends with stopSelf.
 */
package com.calnetec.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.AppController;

/**
 * 支付回调服务
 */
public class PayBackService extends Service {
    private Handler handler = new PayBackHandler(this);
    private int retryCount;

    @Override
    public void onCreate() {
        super.onCreate();
        retryCount = 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent and so no key to confirm.
        if (intent != null) {
            retryCount = 0;
            requestPayBack(intent.getStringExtra("key"));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 回调请求方法
     */
    final void requestPayBack(String key) {
        // The count is checked before it is raised, so requests go out at counts 0 through 5, six
        // in all; the seventh call sends message 1 and stops the service.
        if (retryCount > 5) {
            this.handler.sendEmptyMessage(1);
            stopSelf();
            return;
        }
        retryCount++;
        AppController.getInstance();
        AppController.log("hq service back=" + retryCount);
        StringRequest sr = new StringRequest(Request.Method.GET,
                "http://www.shop.example/payback?key=" + key, new PayBackResponseListener(this, key),
                new PayBackErrorListener(this, key));
        AppController.getInstance().addToRequestQueueWithTag(sr,
                "payback");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
