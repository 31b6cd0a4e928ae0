/*
 * Timer task that shows the soft keyboard for the activity's inputReply field, reached through its
 * ReplyDialogClickListener. The flag 0 passes no extra options to showSoftInput.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowNeibCircleReplyKeyboardTask extends TimerTask{

	final ReplyDialogClickListener outer;

	ShowNeibCircleReplyKeyboardTask(ReplyDialogClickListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void run() {
		InputMethodManager inputManager=(InputMethodManager)outer.activity.inputReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(outer.activity.inputReply, 0);
	}
}
