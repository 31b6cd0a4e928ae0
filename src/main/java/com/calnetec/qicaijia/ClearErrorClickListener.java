/*
 * Dialog button handler that dismisses the dialog and then exits the app through ActivityRegistry
 * using the stored context.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.content.DialogInterface;

final class ClearErrorClickListener implements DialogInterface.OnClickListener {

	
	final Context context;
	
	ClearErrorClickListener(Context ctx){
		this.context = ctx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityRegistry.getInstance().exitApp(context);
	
	}

}
