/*
 * Volley error callback for the profile update sent by ModifySubmitListener: it toasts a failure
 * on the detail screen and logs the error message, leaving the screen open.
 */
package com.calnetec.qicaijia;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnetec.AppController;

class ModifyErrorListener implements ErrorListener {

	final ModifySubmitListener submitter;

	ModifyErrorListener(ModifySubmitListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppController.showToast(submitter.activity.activity, "修改失败!");
		AppController.log("err=" + error.getMessage());
	}
}
