/*
 * Back button handler for the discussion detail screen; each click finishes the activity through
 * its animated finish.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.view.View.OnClickListener;

class VoteDiscussDetailBackListener implements OnClickListener {
	
	final VoteDiscussDetailActivity activity;
	VoteDiscussDetailBackListener(VoteDiscussDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithAnimation();
	}

}
