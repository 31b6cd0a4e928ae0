package com.calnetec.qicaijia;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the mobile field of the registration screen: a changed number has not been checked, so
 * codeStep goes back to 1 until the send-code check finds the new number free.
 */
class MobileTextWatcher implements TextWatcher {

	final RegActivity activity;

	MobileTextWatcher(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This fires on every edit, even one that restores the same number, so any change forces a
		// new check.
		activity.codeStep = 1;
	}

}
