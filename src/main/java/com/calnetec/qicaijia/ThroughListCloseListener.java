package com.calnetec.qicaijia;

import android.view.View;

/**
 * Click handler that closes the list screen by calling finish on the ThroughListAcitivity it was
 * built with.
 */
class ThroughListCloseListener implements View.OnClickListener {
	
	final ThroughListAcitivity activity;
	
	ThroughListCloseListener(ThroughListAcitivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
