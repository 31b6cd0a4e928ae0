package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the network-busy dialog on any Volley error of the pay-back retry.
 */
class TaskCenterErrorListener implements Response.ErrorListener {
	final TaskCenterActivity activity;

	TaskCenterErrorListener(TaskCenterActivity owner) {
		activity = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showNetworkBusyDialog();
	}
}
