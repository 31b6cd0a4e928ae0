package com.calnetec.qicaijia;

import android.view.View;

/**
 * Back-button handler that closes VoteDetailActivity through its finishWithAnimation method on any
 * click.
 */
class VoteDetailBackListener implements View.OnClickListener {

	final VoteDetailActivity activity;

	VoteDetailBackListener(VoteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finishWithAnimation();

	}

}
