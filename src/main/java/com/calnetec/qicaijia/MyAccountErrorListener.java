package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every network error on this screen shows the busy dialog.
 */
class MyAccountErrorListener implements Response.ErrorListener {
    final MyAccountActivity activity;

    MyAccountErrorListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showNetworkBusyDialog();
    }
}
