/*
 * Opens a ConfirmDialog with the parameters for marking an order signed: its id, status 1, the
 * stored user name and the mobile number parsed by OrderDetailCallback.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.util.PreferenceHelper;
import com.calnetec.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

class SignNotifyClickListener implements View.OnClickListener {
    final BagDetailActivity activity;
    final int orderId;

    SignNotifyClickListener(BagDetailActivity activity, int orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
    	Map<String,String> params = new HashMap<String,String>();
		params.put("id", "" + orderId);
		params.put("s", "1");
		params.put("name", PreferenceHelper.getInstance().getName());
		// userMobile is filled by OrderDetailCallback.onSuccess, so a click before the detail
		// loads sends whatever the field held at that moment.
		params.put("mobile", activity.userMobile);
		new ConfirmDialog(activity.activity , params, "order", 9).show();
    }
}
