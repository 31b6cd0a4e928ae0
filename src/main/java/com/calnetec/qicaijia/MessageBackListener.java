/*
 * Click handler that closes the MessageActivity it holds by calling finish, with no custom
 * animation.
 */
package com.calnetec.qicaijia;

import android.view.View;

class MessageBackListener implements View.OnClickListener {

	final MessageActivity activity;

	MessageBackListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
