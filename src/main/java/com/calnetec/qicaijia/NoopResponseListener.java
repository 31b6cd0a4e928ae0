/*
 * Volley callback for MainActivity requests whose reply is not used: onError and onSuccess both do
 * nothing.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

class NoopResponseListener extends VolleyCallback {

	final MainActivity activity;

	NoopResponseListener(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {

	}

	@Override
	public void onSuccess(String response) {

	}

}
