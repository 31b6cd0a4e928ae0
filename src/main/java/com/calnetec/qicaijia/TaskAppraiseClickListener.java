/*
 * Opens TaskAppraisal for one task row, passing the row's integer id as the tid extra and sliding
 * in from the right.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class TaskAppraiseClickListener implements View.OnClickListener {
	final TaskListAdapter adapter;
	final JSONObject object;
	
	TaskAppraiseClickListener(TaskListAdapter adapter, JSONObject object) {
		this.adapter = adapter;
		this.object = object;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(adapter.callback.fragment.activity,
					TaskAppraisal.class);
			// getInt throws if id is missing or not a number; the exception is only printed and no
			// screen opens.
			intent.putExtra("tid", object.getInt("id"));
			adapter.callback.fragment.activity.startActivity(intent);
			adapter.callback.fragment.activity.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
