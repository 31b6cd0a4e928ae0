/*
 * Click handler that closes the account screen by calling finishWithAnimation on the
 * AccountActivity it holds.
 */
package com.calnetec.qicaijia;

import android.view.View;

class AccountClickListener implements View.OnClickListener {

	final AccountActivity activity;

	AccountClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finishWithAnimation();
	}

}
