/*
 * Opens TaskDetailActivity for the tapped task, passing its id as tid and the fragment's uid, with
 * a slide-in from the right.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskListItemClickListener implements AdapterView.OnItemClickListener {
	final TaskListResponseCallback callback;
	final JSONArray array;
	
	TaskListItemClickListener(TaskListResponseCallback callback, JSONArray array) {
		this.callback = callback;
		this.array = array;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The list position is one ahead of the array index, so position 1 reads element 0.
			JSONObject item = (JSONObject) array.get(position - 1);
			
			Intent intent = new Intent(callback.fragment.activity,
					TaskDetailActivity.class);
			intent.putExtra("tid", item.getInt("id"));
			intent.putExtra("uid", callback.fragment.uid);
			callback.fragment.activity.startActivity(intent);
			callback.fragment.activity.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		} catch (JSONException e) {
			// A missing or non-integer id, or a position outside the array that makes get throw,
			// shows the fragment's failure state and opens nothing.
			callback.fragment.showFailure();
		}
	}

}
