/*
 * A timer task that asks the input method service to show the soft keyboard for the discussion
 * dialog's input field. It runs on the Timer's thread.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowDiscussKeyboardTask extends TimerTask {
	final DiscussDialogClickListener dialogListener;
	ShowDiscussKeyboardTask(DiscussDialogClickListener dialogListener) {
		this.dialogListener = dialogListener;
	}
	
    @Override
    public void run() {
        // The service is taken from the field's own context, so the field must already exist when
        // the timer fires.
        InputMethodManager inputManager =
            (InputMethodManager) dialogListener.activity.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(dialogListener.activity.inputField, 0);
    }

}
