/*
 * Binds one bill JSON object to a list row. It sets the title, the amount with a yuan sign, a type
 * label with a matching icon, and a payment-status text coloured by status. Any exception stops
 * binding at that point and is printed.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetec.view.adapter.BaseListAdapter;
import com.calnetec.view.adapter.ViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

class BillListAdapter extends BaseListAdapter {
    final MyAccountLoadCallback owner;

    BillListAdapter(MyAccountLoadCallback owner, Context context, JSONArray items, int layoutRes) {
        super(context, items, layoutRes);
        this.owner = owner;
    }

    @Override
    public void bindItem(ViewHolder holder, JSONObject item) {
        try {
            // The title is prefixed with " - " because the type label is shown in a separate view
            // in front of it.
            holder.setText(R.id.txt_title, " - " + item.optString("title"));
            holder.setText(R.id.tv_account, "￥" + item.opt("money").toString());

            // "status" is read with getInt, which throws if it is missing. "type" uses optInt, so
            // a missing type becomes 0 and takes the default case.
            int paymentStatus = item.getInt("status");
            int billType = item.optInt("type");
            String typeText;

            TextView typeTextView = holder.findView(R.id.txt_bill_type);
            ImageView iconView = holder.findView(R.id.iv_head);

            // Each case sets both the label and the icon, keeping them paired. The default case
            // covers 0, 1 and any unknown type.
            switch (billType) {
                case 2:
                    typeText = "活动报名";
                    iconView.setImageResource(R.drawable.iv_bill_activity);
                    break;
                case 3:
                    typeText = "物业费";
                    iconView.setImageResource(R.drawable.iv_bill_wuye);
                    break;
                case 4:
                    typeText = "水费";
                    iconView.setImageResource(R.drawable.iv_bill_water);
                    break;
                case 5:
                    typeText = "停车费";
                    iconView.setImageResource(R.drawable.iv_bill_car);
                    break;
                case 6:
                    typeText = "维修费";
                    iconView.setImageResource(R.drawable.iv_bill_task);
                    break;
                default:
                    typeText = "临时费";
                    iconView.setImageResource(R.drawable.iv_bill_temp);
                    break;
            }
            typeTextView.setText(typeText);

            TextView statusTextView = holder.findView(R.id.tv_ispay);
            // Status 0 shows "未支付" in red. Every other value shows "支付成功" in gray.
            if (paymentStatus == 0) {
                statusTextView.setText("未支付");
                statusTextView.setTextColor(owner.activity.getResources().getColor(R.color.red));
            } else {
                statusTextView.setText("支付成功");
                statusTextView.setTextColor(owner.activity.getResources().getColor(R.color.gray_9));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
