/*
 * Dismisses the dialog, then opens a chooser for an email-style send intent with a fixed recipient
 * and subject and the given message as its body, and then exits the app.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class SendReportClickListener implements DialogInterface.OnClickListener {

	final String message;
	final Context context;

	SendReportClickListener(String msg, Context ctx) {
		this.message = msg;
		this.context = ctx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// Create the intent
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle mail messages.
		intent.setType("message/rfc822");

		intent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "feedback@app.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, "示例Android客户端 - 错误报告");
		intent.putExtra(Intent.EXTRA_TEXT, message);

		// If they are using a mail app this should open it pre-populated
		context.startActivity(Intent.createChooser(intent, "发送错误报告"));

		// Runs as soon as startActivity returns, without waiting for the user to finish sending.
		ActivityRegistry.getInstance().exitApp(context);
	}

}
