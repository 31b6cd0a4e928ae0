/*
 * Success callback for the update sent by ModifySubmitListener: it toasts, returns the edited text
 * as the value extra under typeCode as the result code, then closes the screen with its animation.
 */
package com.calnetec.qicaijia;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.calnetec.AppController;

class ModifyResponseListener implements Listener<String> {

	final ModifySubmitListener submitter;

	ModifyResponseListener(ModifySubmitListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void onResponse(String response) {
		AppController.showToast(submitter.activity.activity, "修改成功!");
		Intent intent = new Intent();
		// The value is read again from the edit field when the reply arrives, not taken from the
		// request that was sent.
		intent.putExtra("value", submitter.activity.valueEdit.getText()
				.toString());
		submitter.activity.setResult(submitter.activity.typeCode, intent);
		submitter.activity.finishWithAnimation();
	}

}
