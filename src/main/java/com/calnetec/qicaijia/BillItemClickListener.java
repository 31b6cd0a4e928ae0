/*
 * Opens a screen when a bill row is tapped. It reads the bill at the tapped position from the same
 * JSONArray the adapter shows, and picks a target activity from the bill's type and payment
 * status. It then passes the bill id and a title of the form "type label - title", and plays a
 * slide animation.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

class BillItemClickListener implements AdapterView.OnItemClickListener {
    final MyAccountLoadCallback owner;
    final JSONArray items;

    BillItemClickListener(MyAccountLoadCallback owner, JSONArray items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // List positions run one ahead of the array, so position 1 reads item 0. Position 0
            // gives index -1, which throws; the exception is caught and printed, and nothing
            // opens.
            JSONObject item = items.getJSONObject(position - 1);
            String rawTitle = item.optString("title");
            int billType = item.optInt("type");
            int paymentStatus = item.optInt("status");

            Intent intent;
            // Only unpaid bills (status 0) of type 3, 4 or 5 open a payment screen. Paid bills and
            // all other types open the detail screen.
            if (paymentStatus == 0) {
                if (billType == 3) {
                    intent = new Intent(owner.activity.activity, PaymentFirst.class);
                } else if (billType == 4) {
                    intent = new Intent(owner.activity.activity, PaymentWater.class);
                } else if (billType == 5) {
                    intent = new Intent(owner.activity.activity, PaymentPark.class);
                } else {
                    intent = new Intent(owner.activity.activity, MyAccountDetailActivity.class);
                }
            } else {
                intent = new Intent(owner.activity.activity, MyAccountDetailActivity.class);
            }

            // Uses the same type-to-label mapping as BillListAdapter. Type 1, 0 or any unknown
            // value falls to "临时费". For example, type 4 with title "A" becomes "水费 - A".
            String typeText;
            switch (billType) {
                case 2:
                    typeText = "活动报名";
                    break;
                case 3:
                    typeText = "物业费";
                    break;
                case 4:
                    typeText = "水费";
                    break;
                case 5:
                    typeText = "停车费";
                    break;
                case 6:
                    typeText = "维修费";
                    break;
                default:
                    typeText = "临时费";
                    break;
            }

            // optInt gives 0 when "bid" is absent.
            intent.putExtra("id", item.optInt("bid"));
            intent.putExtra("title", typeText + " - " + rawTitle);
            owner.activity.startActivity(intent);
            owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
