/*
 * Opens BagDetailActivity for a tapped order, passing the order's id as the "id" extra and sliding
 * the new screen in from the right.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpressItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressListCallback callback;
    final JSONArray orders;

    ExpressItemClickListener(ExpressListCallback callback, JSONArray jsonArray) {
        this.callback = callback;
        orders = jsonArray;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        JSONObject order;
        try {
            // the pull-to-refresh list has a header row, so positions start at 1
            order = (JSONObject) orders.get(position-1);
            Intent intent = new Intent(callback.fragment.activity, BagDetailActivity.class);
            // getInt throws if id is absent or not numeric, which also ends in showFailure.
            intent.putExtra("id", order.getInt("id"));
            callback.fragment.activity.startActivity(intent);
            callback.fragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } catch (JSONException e) {
            callback.fragment.showFailure();
        }
    }
}
