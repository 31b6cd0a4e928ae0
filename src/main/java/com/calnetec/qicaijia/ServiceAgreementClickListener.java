/*
 * Starts ClauseActivity without finishing the registration screen, so closing the terms returns
 * the user to the form.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

/**
 * Opens the service terms from the registration screen.
 */
class ServiceAgreementClickListener implements View.OnClickListener {

	final RegActivity activity;

	ServiceAgreementClickListener(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, ClauseActivity.class);
		activity.startActivity(intent);
	}

}
