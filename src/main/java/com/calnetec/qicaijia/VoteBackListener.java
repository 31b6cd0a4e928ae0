package com.calnetec.qicaijia;

import android.view.View;

/**
 * Back-button handler that closes VoteActivity through its finishWithAnimation method on any
 * click.
 */
class VoteBackListener implements View.OnClickListener {

	final VoteActivity activity;

	VoteBackListener(VoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finishWithAnimation();

	}

}
