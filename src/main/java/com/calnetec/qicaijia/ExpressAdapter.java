/*
 * Binds each order JSON object to a row of item_express, showing the order number and a formatted
 * creation time, and reports success or failure to the owning fragment.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.calnetec.util.AppUtils;
import com.calnetec.view.adapter.BaseListAdapter;
import com.calnetec.view.adapter.ViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

class ExpressAdapter extends BaseListAdapter {
    final ExpressListCallback callback;

    ExpressAdapter(ExpressListCallback callback, Context context, JSONArray jsonArray, int layoutId) {
        super(context, jsonArray, layoutId);
        this.callback = callback;
    }

    @Override
    public void bindItem(ViewHolder viewHolder, JSONObject jsonObject) {
        try {
            viewHolder.setText(R.id.txt_code, "单号：" + jsonObject.getString("order_num"));
            String time = jsonObject.getString("create_at");
            if (!AppUtils.isBlank(time)) {
                // A blank timestamp leaves the time view as it was inflated.
                viewHolder.setText(R.id.txt_time, AppUtils.formatTimestamp(time, "MM月dd日 HH:mm"));
            }
            // Each successful bind dismisses the progress dialog; a missing order_num or create_at
            // key throws and switches the dialog to the failure message.
            callback.fragment.dismissProgress();
        } catch (Exception e) {
            callback.fragment.showFailure();
        }
    }
}
