/*
 * Holds the Context that onClick passes to ActivityRegistry.exitApp after dismissing the dialog;
 * it behaves the same as ClearErrorClickListener.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dismisses the dialog and exits the app.
 */
final class ExitAppClickListener implements DialogInterface.OnClickListener {

	final Context context;
	
	ExitAppClickListener(Context ctx){
		this.context = ctx;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityRegistry.getInstance().exitApp(context);
	}

}
