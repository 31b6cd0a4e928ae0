/*
 * Handles the task list response: an error or bad JSON shows failure, the empty reply shows the
 * empty view, and anything else becomes a new TaskListAdapter. It also wires the item clicks to
 * the same array.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.ListAdapter;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

import com.calnetec.util.VolleyCallback;

class TaskListResponseCallback extends VolleyCallback {
	final TaskListFragment fragment;
	
	TaskListResponseCallback(TaskListFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
	
	@Override
	public void onError(VolleyError e) {
		fragment.showFailure();
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			// Cleared first, so a progress timer that fires after this point no longer shows the
			// dialog.
			fragment.loading = false;
			// Only this exact text counts as empty; a bare "[]" with no newline is parsed instead,
			// giving an adapter with no rows.
			if (response.equals("[]\n")) {
				fragment.showEmpty(fragment.rootView, fragment.listView);
				fragment.dismissProgress();
				return;
			}
			
			fragment.hideEmpty(fragment.rootView, fragment.listView);
			JSONArray jsonArray = new JSONArray(response);
			ListAdapter listTaskAdapter = new TaskListAdapter(this,
					fragment.activity, jsonArray, R.layout.item_task);
			
			fragment.listView.setAdapter(listTaskAdapter);
			fragment.listView.setOnItemClickListener(new TaskListItemClickListener(this, jsonArray));
			fragment.dismissProgress();
		} catch (JSONException e) {
			fragment.showFailure();
		}
	}
}
