/*
 * Shows a toast with the given message on the thread that runs this.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.os.Looper;

import com.calnetec.AppController;

class ExceptionToastRunnable implements Runnable {
	final AppException exception;
	final Context context;
	final String message;

	ExceptionToastRunnable(AppException exception, Context context,
			String message) {
		this.exception = exception;
		this.context = context;
		this.message = message;
	}

	public void run() {
		// This throws if the thread already has a Looper, and loop() then blocks the thread.
		Looper.prepare();
		AppController.showToast(context, message);
		Looper.loop();
	}
}
