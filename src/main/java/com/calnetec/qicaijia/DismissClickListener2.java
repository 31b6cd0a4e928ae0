package com.calnetec.qicaijia;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog.
 */
final class DismissClickListener2 implements DialogInterface.OnClickListener {

	DismissClickListener2() {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
