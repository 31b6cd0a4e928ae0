/*
 * Passes the raw count reply unchanged to NeibCircleActivity.updateBadge, and to HomeActivity's
 * updateBadges when that static instance is set. Errors are ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

class CircleIndexCountCallback extends VolleyCallback {
	
	final NeibCircleActivity activity;
	
	CircleIndexCountCallback(NeibCircleActivity activity, Context context, boolean showProgress) {
		super(context, showProgress);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(String response) {
		activity.updateBadge(response);
		// HomeActivity.instance is static and may be null; the home badges are skipped then.
		if (HomeActivity.instance != null) {
			HomeActivity.instance.updateBadges(response);
		}
	}

}
