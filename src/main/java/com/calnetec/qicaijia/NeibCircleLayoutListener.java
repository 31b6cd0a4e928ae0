package com.calnetec.qicaijia;

import android.view.ViewTreeObserver;

/**
 * Calls checkKeyboard on every global layout pass of the observed tree.
 */
class NeibCircleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final NeibCircleActivity activity;
	
	NeibCircleLayoutListener(NeibCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		activity.checkKeyboard();
	}

}
