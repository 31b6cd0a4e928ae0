package com.calnetec.qicaijia;

import android.view.View;

/**
 * Forwards the click to the activity's handleClick.
 */
class ThroughClickListener implements View.OnClickListener {
	final ThroughActivity activity;
	
	ThroughClickListener(ThroughActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.handleClick();
	}
}
