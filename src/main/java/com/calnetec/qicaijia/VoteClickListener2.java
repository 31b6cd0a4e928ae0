package com.calnetec.qicaijia;

import android.view.View;

/**
 * Back button on the vote list screen.
 */
class VoteClickListener2 implements View.OnClickListener {

	final VoteActivity activity;

	VoteClickListener2(VoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finishWithAnimation();

	}

}
