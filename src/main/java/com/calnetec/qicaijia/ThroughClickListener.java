package com.calnetec.qicaijia;

import android.view.View;

/**
 * Back button: closes the form screen with the slide-out animation.
 */
class ThroughClickListener implements View.OnClickListener {
	final ThroughActivity activity;
	
	ThroughClickListener(ThroughActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishWithAnimation();
	}
}
