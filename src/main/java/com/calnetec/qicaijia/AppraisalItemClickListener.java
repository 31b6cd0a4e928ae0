/*
 * Opens the appraisal detail screen for the tapped row. It passes the record id and a type derived
 * from the fragment, then slides the new screen in from the right.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;

class AppraisalItemClickListener implements AdapterView.OnItemClickListener {
    final AppraisalResponseListener listener;
    final JSONArray items;

    AppraisalItemClickListener(AppraisalResponseListener listener,
                               JSONArray items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(listener.fragment.activity,
                AppraisalDetailActivity.class);
        try {
            // List positions run one ahead of array indexes, so position 1 reads items[0]; any
            // lookup or parse failure sends id 0 instead.
            intent.putExtra("id", items.getJSONObject(position - 1)
                    .getInt("id"));
        } catch (Exception e) {
            intent.putExtra("id", 0);
        }
        // Fragment type 0 sends type 2, and type 1 sends type 1.
        intent.putExtra("type", 2 - this.listener.fragment.type);
        listener.fragment.activity.startActivity(intent);
        listener.fragment.activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }
}
