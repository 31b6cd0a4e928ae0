/*
 * Handles the order list response for OrderListFragment. It marks loading as done, then either
 * shows the empty panel with a title that depends on status, or parses the body into a JSONArray.
 * That array feeds both an ExpressAdapter and an ExpressItemClickListener.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;

class ExpressListCallback extends VolleyCallback {
    final OrderListFragment fragment;

    ExpressListCallback(OrderListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A network error leaves loading true and puts the failure message in the dialog.
        fragment.showFailure();
    }

    @Override
    public void onSuccess(String response) {
        try {
            fragment.loading = false;
            // Only the exact body "[]" followed by a newline counts as empty; any other body is
            // parsed, so other empty forms give a zero-row adapter.
            if (response.equals("[]\n")) {
                fragment.showEmpty(fragment.rootView, fragment.listView);
                TextView emptyTitle = (TextView) fragment.rootView.findViewById(R.id.tv_empty_title);
                // Status 0 gets the first message and any other status gets the second.
                if (fragment.status == 0) {
                    emptyTitle.setText("当前没有未签收快递");
                } else {
                    emptyTitle.setText("当前没有已签收快递");
                }
                fragment.dismissProgress();
            } else {
                fragment.hideEmpty(fragment.rootView, fragment.listView);
                JSONArray orders = new JSONArray(response);
                ExpressAdapter adapter = new ExpressAdapter(this, fragment.activity, orders, R.layout.item_express);
                fragment.listView.setAdapter(adapter);
                fragment.listView.setOnItemClickListener(new ExpressItemClickListener(this, orders));
                fragment.dismissProgress();
            }
        } catch (JSONException e) {
            // Unparseable bodies end here after loading has already been cleared.
            fragment.showFailure();
        }
    }
}
