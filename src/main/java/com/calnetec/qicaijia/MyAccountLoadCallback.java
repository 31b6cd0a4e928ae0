/*
 * Handles the bill-list reply. An empty reply shows the empty view with the title "还没有任何账单".
 * Otherwise the JSON array is bound to billListView through BillListAdapter, and
 * BillItemClickListener is attached for taps. Network errors and parse failures both call
 * showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

class MyAccountLoadCallback extends VolleyCallback {
    final MyAccountActivity activity;

    MyAccountLoadCallback(MyAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.showFailure();
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Only the exact body "[]\n" counts as empty. A body of "[]" without the newline takes
            // the parse path and yields an adapter with no rows.
            if (result.equals("[]\n")) {
                activity.showEmpty(activity.billListView);
                TextView emptyTitle = (TextView) activity.findViewById(R.id.tv_empty_title);
                emptyTitle.setText("还没有任何账单");
                activity.dismissProgress();
            } else {
                activity.hideEmpty();

                JSONArray array = new JSONArray(result);
                BillListAdapter adapter = new BillListAdapter(this, activity.activity, array, R.layout.item_myaccount);
                activity.billListView.setAdapter(adapter);
                // The adapter and the click listener share one array, so a tapped position reads
                // the same object the row displays.
                activity.billListView.setOnItemClickListener(new BillItemClickListener(this, array));
                activity.dismissProgress();
            }
        } catch (Exception e) {
            // If this path is reached after hideEmpty but before dismissProgress, showFailure is
            // what remains on screen.
            activity.showFailure();
        }
    }
}
