/*
 * Click handler for an appraisal row's jump button. It reads the appraisal's id and type from the
 * JSON object captured at bind time, and opens AppraisalDetailActivity through AppUtil with the
 * adapter's activity context.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.util.AppUtil;

import org.json.JSONObject;

class AppraisalClickListener implements View.OnClickListener {
    final CircleFeedAdapter adapter;
    final JSONObject appraisal;

    AppraisalClickListener(CircleFeedAdapter adapter, JSONObject appraisal) {
        this.adapter = adapter;
        this.appraisal = appraisal;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity.context,
                AppraisalDetailActivity.class);
        // optInt yields 0 for a missing id or type, so the detail screen still starts, with zeros.
        i.putExtra("id", appraisal.optInt("id"));
        i.putExtra("type", appraisal.optInt("type"));
        AppUtil.startActivityFromContext(adapter.activity.context, i);
    }
}
