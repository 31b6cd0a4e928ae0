/*
 * A timer task that asks the input method service to show the soft keyboard for the member reply
 * dialog's comment field. It runs on the Timer's thread.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowReplyKeyboardTask extends TimerTask {
	final VoteDiscussDetailItemClickListener itemListener;
	ShowReplyKeyboardTask(VoteDiscussDetailItemClickListener itemListener) {
		this.itemListener = itemListener;
	}
	
    @Override
    public void run() {
        // The service is taken from the field's own context, so the field must already exist when
        // the timer fires.
        InputMethodManager inputManager =
            (InputMethodManager) itemListener.callback.activity.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(itemListener.callback.activity.commentInput, 0);
    }

}
