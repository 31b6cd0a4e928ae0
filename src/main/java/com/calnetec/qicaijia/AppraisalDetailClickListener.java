/*
 * Opens AppraisalDetailActivity for the appraisal behind a post row. It passes the appraisal's id
 * and type as int extras, which are 0 when absent because optInt is used, and starts the activity
 * through AppUtil with the owning activity's context.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.util.AppUtil;

import org.json.JSONObject;

class AppraisalDetailClickListener implements View.OnClickListener {

	final DetailFeedAdapter adapter;
	final JSONObject appraisal;
	
	AppraisalDetailClickListener(DetailFeedAdapter adapter, JSONObject appraisal) {
		this.adapter = adapter;
		this.appraisal = appraisal;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, AppraisalDetailActivity.class);
		intent.putExtra("id", appraisal.optInt("id"));
		intent.putExtra("type", appraisal.optInt("type"));
		AppUtil.startActivityFromContext(adapter.activity.context, intent);
	}

}
