/*
 * Click handler for the certification button. It requires the name and address fields to be
 * non-empty, then sends a GET tagged "cast" to the "init_castatus" page with the activity's uid.
 * The reply is handled by CertifySubmitCallback.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

class CertifyClickListener implements View.OnClickListener {
    final ModifyInfoActivity activity;

    CertifyClickListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameText.getText().toString();
        String address = activity.addressText.getText().toString();
        // Only these two fields are checked, and text made only of spaces passes the check.
        if (name.equals("") || address.equals("")) {
            AppController.getInstance().showMessage("填写完整才能认证哦~");
        } else {
            String initStatusPage = "init_castatus?uid=" + activity.uid;
            String url = AppUtils.buildApiUrl(initStatusPage);
            VolleyRequests.get(url, "cast", new CertifySubmitCallback(this, activity.activity));
        }
    }
}
