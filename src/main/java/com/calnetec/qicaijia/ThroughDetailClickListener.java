package com.calnetec.qicaijia;

import android.view.View;

/**
 * Closes both screens: it finishes the ThroughActivity held in its static instance field when that
 * field is set, then finishes the detail activity with its animation.
 */
class ThroughDetailClickListener implements View.OnClickListener {

	final ThroughDetailActivity activity;

	ThroughDetailClickListener(ThroughDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ThroughActivity.instance != null) {
			ThroughActivity.instance.finish();
		}
		// 完成当前
		activity.finishWithAnimation();
	}

}
