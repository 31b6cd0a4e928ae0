/*
 * Checks the server's reply to a payback request. Only the exact body "success\n", trailing
 * newline included, stops the service; any other body sends another request with the same key
 * through the service's limited retry.
 */
package com.calnetec.service;

import com.android.volley.Response;
import com.calnetec.AppController;

/**
 * 回调监听器
 */
class PayBackResponseListener implements Response.Listener<String> {
    final PayBackService service;
    final String key;

    PayBackResponseListener(PayBackService service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public void onResponse(String s) {
        try {
            if (s.equals("success\n")) {
                AppController.getInstance();
                AppController.log("payback ok");
                service.stopSelf();
            } else {
                AppController.getInstance();
                AppController.log("payback off");
                service.requestPayBack(key);
            }
        } catch (Exception e) {
            AppController.getInstance();
            AppController.log("payback Exception");
        }

    }
}
