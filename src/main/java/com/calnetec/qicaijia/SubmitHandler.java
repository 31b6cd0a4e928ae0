/*
 * Finishes a submit that was waiting for uploads. It closes the progress dialog and rebuilds the
 * images field from imageUrls, because uploads finished after SubmitClickListener first built it.
 * It then opens ConfirmDialog. Because dispatchMessage is overridden, any message triggers it,
 * whatever its content.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

import com.calnetec.view.ConfirmDialog;

class SubmitHandler extends Handler {

	final AppraisalPostFragment fragment;
	
	SubmitHandler(AppraisalPostFragment f){
		super();
		this.fragment = f;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		fragment.formParams.remove("images");
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < fragment.imageUrls.size(); i++) {
			sb.append(fragment.imageUrls.get(i)).append(",");
		}
		sb.append("]");
		String imgJson = sb.toString().replace(",]", "]");
		fragment.formParams.put("images", imgJson);

		new ConfirmDialog(fragment.activity, fragment.formParams, fragment.apiAction, fragment.type).show();
		super.dispatchMessage(msg);
	}
}
