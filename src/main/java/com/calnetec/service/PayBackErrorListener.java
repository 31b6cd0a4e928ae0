/*
 * On a failed payback request, logs the error and the key and asks the service to try again with
 * the same key; the service's retry limit decides whether another request goes out.
 */
package com.calnetec.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnetec.AppController;

/**
 * 回调监听器
 */
class PayBackErrorListener implements Response.ErrorListener {
    final PayBackService service;
    final String key;
    PayBackErrorListener(PayBackService service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppController.getInstance();
        AppController.log("payback Error="+volleyError.getMessage());
        AppController.getInstance();
        AppController.log("payback key="+key);
        service.requestPayBack(key);
    }
}
