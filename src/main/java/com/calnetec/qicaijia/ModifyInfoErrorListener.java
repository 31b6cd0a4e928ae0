/*
 * Volley error callback that toasts a failure on ModifyInfoActivity; unlike ModifyErrorListener,
 * it logs nothing and discards the error.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnetec.AppController;

class ModifyInfoErrorListener implements ErrorListener {

	final ModifyInfoActivity activity;

	ModifyInfoErrorListener(ModifyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppController.showToast(activity.activity, "修改失败!");
	}
}
