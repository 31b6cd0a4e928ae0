package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes any Volley error to the task center's load-error handling.
 */
class TaskCenterErrorListener implements Response.ErrorListener {
	final TaskCenterActivity activity;

	TaskCenterErrorListener(TaskCenterActivity owner) {
		activity = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.onLoadError();
	}
}
