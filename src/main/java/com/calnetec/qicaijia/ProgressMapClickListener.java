/*
 * Opens the progress screen for a task. The progress array captured from the detail reply is
 * passed as JSON text in the "data" extra.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import org.json.JSONArray;

class ProgressMapClickListener implements View.OnClickListener {
	final TaskDetailLoadListener owner;
	final JSONArray array;

	ProgressMapClickListener(TaskDetailLoadListener load, JSONArray data) {
		owner = load;
		array = data;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity.activity, TaskJinZhanActivity.class);
		intent.putExtra("data", array.toString());
		owner.activity.startActivity(intent);
	}
}
