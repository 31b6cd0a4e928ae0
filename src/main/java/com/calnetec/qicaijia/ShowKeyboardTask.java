/*
 * Runs once from a Timer. It gets the InputMethodManager from the activity's current inputComment
 * field and asks it to show the soft keyboard for that field.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

	final NeibCircleClickListener owner;
	
	ShowKeyboardTask(NeibCircleClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager)owner.activity.inputComment.getContext().
		getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(owner.activity.inputComment,0);
	}

}
