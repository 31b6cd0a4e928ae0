/*
 * Click listener that closes the given BagCenterActivity by calling finish on it.
 */
package com.calnetec.qicaijia;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final BagCenterActivity activity;
	FinishClickListener(BagCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
