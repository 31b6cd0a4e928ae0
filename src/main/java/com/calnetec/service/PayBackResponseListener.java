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
                AppController.a();
                AppController.b("payback ok");
                service.onDestroy();
            } else {
                AppController.a();
                AppController.b("payback off");
                service.requestPayBack(key);
            }
        } catch (Exception e) {
            AppController.a();
            AppController.b("payback Exception");
        }

    }
}
