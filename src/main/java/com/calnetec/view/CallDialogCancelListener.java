/*
 * Click handler that closes the CallDialog it was built with, by calling that dialog's dismiss().
 */
package com.calnetec.view;

import android.view.View;

class CallDialogCancelListener implements View.OnClickListener {
	final CallDialog dialog;

	CallDialogCancelListener(CallDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
