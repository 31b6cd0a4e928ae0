/*
 * Handles the result of one fragment's appraisal list request. On success it either shows the
 * empty state or fills the list with a new adapter and click listener; on a network error or
 * unparsable body it shows the failure view.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;

class AppraisalResponseListener extends VolleyCallback {

    final AppraisalTaskFragment fragment;

    AppraisalResponseListener(AppraisalTaskFragment fragment,
                              Context context) {
        super(context);
        this.fragment = fragment;

    }

    @Override
    public void onError(VolleyError error) {
        fragment.showFailure();
    }

    @Override
    public void onSuccess(String response) {
        try {
            // 清空loading
            fragment.loading = false;
            // Only the exact text "[]" plus a newline counts as empty; any other body is parsed as
            // a JSON array.
            if (response.equals("[]\n")) {
                // 数据为空
                fragment.showEmpty(fragment.rootView, fragment.listView);
                TextView emptyTitle = (TextView) fragment.rootView
                        .findViewById(R.id.tv_empty_title);
                // Type 1 shows the no-praise text, and any other type shows the no-complaint text.
                if (fragment.type == 1) {

                    emptyTitle.setText(fragment.getString(R.string.praise_no));
                } else {
                    emptyTitle.setText(fragment.getString(R.string.complain_no));
                }

                fragment.dismissProgress();
                return;
            } else {
                // 数据不为空
                fragment.hideEmpty(fragment.rootView, fragment.listView);
                JSONArray jarray = new JSONArray(response);
                // Each success replaces the adapter, and the click listener gets the same array,
                // so taps map to the data the rows show.
                fragment.adapter = new AppraisalItemAdapter(this,
                        fragment.activity, jarray, R.layout.item_appraisal);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.listView
                        .setOnItemClickListener(new AppraisalItemClickListener(this,
                                jarray));
                fragment.dismissProgress();
                return;
            }
        } catch (JSONException jsonexception) {
            fragment.showFailure();
            return;
        }

    }

}
