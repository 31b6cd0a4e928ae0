/*
 * Dialog button handler that only dismisses the dialog it was clicked in and does nothing else.
 */
package com.calnetec.qicaijia;

import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener {

	DialogDismissClickListener() {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
