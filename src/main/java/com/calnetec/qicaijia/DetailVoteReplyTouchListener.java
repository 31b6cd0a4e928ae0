package com.calnetec.qicaijia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Works like the notice-row listener, on vote rows. Returning false lets the touch go on as usual.
 */
class DetailVoteReplyTouchListener implements View.OnTouchListener {
	final DetailFeedAdapter adapter;
	
	DetailVoteReplyTouchListener(DetailFeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While popupShown is set, swallows exactly one touch and clears the flag.
		if(adapter.activity.popupShown){
			adapter.activity.popupShown=false;
			return true;
		}
		return false;
	}
}
