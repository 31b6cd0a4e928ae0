/*
 * Back button handler for the discussion screen; each click finishes the activity through its
 * animated finish.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.view.View.OnClickListener;

class VoteDiscussBackListener implements OnClickListener {

	final VoteDiscussActivity activity;
	VoteDiscussBackListener(VoteDiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finishWithAnimation();
	}

}
