package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.calnetec.util.PreferenceHelper;

/**
 * Closes the dialog, and clears the saved failed-payment state only when the server replies
 * "success\n" or an empty body.
 */
class DismissDialogResponseListener implements Response.Listener {
    final MyAccountActivity activity;

    DismissDialogResponseListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onSubmitResponse(String result) {
        try {
            // Any other reply leaves the failure flag as it was.
            if (result.equals("success\n") || result.equals("")) {
                PreferenceHelper.getInstance().setTaskPayFail(false);
                PreferenceHelper.getInstance().savePayBackTaskKey("");
            }
            activity.progressDialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object result) {
        onSubmitResponse((String) result);
    }
}
