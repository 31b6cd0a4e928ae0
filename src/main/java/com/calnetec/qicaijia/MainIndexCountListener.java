/*
 * Passes the raw count reply to MainActivity.updateBadges and, when the static
 * HomeActivity.instance is set, to that screen's updateBadges too, so both show the same counts.
 * Network errors are ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

class MainIndexCountListener extends VolleyCallback {

	final MainActivity activity;

	MainIndexCountListener(MainActivity activity, Context context,
			boolean showLoading) {
		super(context, showLoading);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(String response) {
		activity.updateBadges(response);
		if (HomeActivity.instance != null) {
			HomeActivity.instance.updateBadges(response);
		}
	}

}
