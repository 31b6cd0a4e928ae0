package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every network error on this screen closes the progress dialog and shows the busy dialog.
 */
class MyAccountErrorListener implements Response.ErrorListener {
    final MyAccountActivity activity;

    MyAccountErrorListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog2.dismiss();
        activity.showNetworkBusyDialog();
    }
}
