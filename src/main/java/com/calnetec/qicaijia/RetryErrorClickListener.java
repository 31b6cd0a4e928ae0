package com.calnetec.qicaijia;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Despite the "retry" name, this also dismisses the dialog and exits the app.
 */
final class RetryErrorClickListener implements DialogInterface.OnClickListener {

	final Context context;
	
	RetryErrorClickListener(Context ctx){
		this.context = ctx;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ActivityRegistry.getInstance().exitApp(context);
	}

}
