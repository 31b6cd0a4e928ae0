/*
 * Forwards each global layout pass of the observed view tree to NeibDetailActivity.checkKeyboard.
 */
package com.calnetec.qicaijia;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final NeibDetailActivity activity;

	LayoutListener(NeibDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.checkKeyboard();
	}
}
