package com.calnetec.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Closes the CallDialog and opens the dialer with its phone number.
 */
class CallDialogCallListener implements View.OnClickListener {
	final CallDialog dialog;

	CallDialogCallListener(CallDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the dialer opens.
		dialog.dismiss();
		// ACTION_DIAL only fills in the number; the user still places the call, so no call
		// permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialog.phone));
		dialog.context.startActivity(intent);
	}
}
