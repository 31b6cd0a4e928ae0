/*
 * Click handler that closes its ConfirmDialog through that dialog's guarded dismiss().
 */
package com.calnetec.view;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmCancelListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
