/*
 * Handles the server reply for the fragment's list of owed amounts. An empty reply shows the
 * no-debt placeholder; otherwise the entries are summed into the fragment's total on the first
 * load, the total is shown rounded to two decimals, and the entries are bound to the list through
 * AccountAdapter. Any exception while parsing or updating views, like a network error, ends in the
 * fragment's showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

class OwedListResponseListener extends VolleyCallback {

    final MonthListFragment owner;
    
    OwedListResponseListener(MonthListFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error) {
        owner.showFailure();
    }

    @Override
    public void onSuccess(String str) {
        try {
            // Cleared first, so the loading flag resets on every successful reply even if parsing
            // fails later.
            owner.loading = false;
            // The empty case matches only the exact text of an empty array followed by a newline;
            // any other form goes on to parsing.
            if (str.equals("[]\n")) {
                owner.rootView.findViewById(R.id.li_empty).setVisibility(
                        View.VISIBLE);
                TextView tv = (TextView) owner.rootView.findViewById(R.id.tv_empty_title);
                tv.setText(owner.getString(R.string.account_no_owe));
                owner.dismissProgress();
            } else {
                JSONArray array = new JSONArray(str);
                TextView tv_total = (TextView) owner.rootView.findViewById(R.id.textview);
                // owner.loaded guards the sum so a later reply does not add the same entries to
                // owner.total again; later replies just redisplay the stored total.
                if (!owner.loaded) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject info = (JSONObject) array.get(i);
                        // optDouble yields NaN when total is missing, which makes the sum NaN, and
                        // the BigDecimal constructor then throws into the catch below.
                        double amount = info.optDouble("total");
                        owner.total = owner.total + amount;
                    }
                    BigDecimal bigtotal = new BigDecimal(owner.total);
                    // HALF_UP to two places gives the display text, e.g. a total of 150.5 shows as
                    // ￥150.50.
                    bigtotal = bigtotal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    tv_total.setText("￥" + bigtotal);
                    owner.rootView.findViewById(R.id.top).setVisibility(View.VISIBLE);
                    owner.loaded = true;
                } else {
                    BigDecimal bigtotal = new BigDecimal(owner.total);
                    bigtotal = bigtotal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    tv_total.setText("￥" + bigtotal);
                    owner.rootView.findViewById(R.id.top).setVisibility(View.VISIBLE);
                }
                AccountAdapter adapter = new AccountAdapter(owner,owner.activity, array);
                owner.list = (ListView) owner.rootView.findViewById(R.id.list);
                owner.list.setAdapter(adapter);
                // A single row needs no separator, so the divider is removed.
                if (array.length() == 1) {
                    owner.list.setDividerHeight(0);
                }
                owner.dismissProgress();
            }
        } catch (Exception e) {
            owner.showFailure();
        }

    }

}
