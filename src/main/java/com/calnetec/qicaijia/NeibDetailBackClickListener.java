/*
 * Click handler that closes NeibDetailActivity by calling finish on it.
 */
package com.calnetec.qicaijia;

import android.view.View;

class NeibDetailBackClickListener implements View.OnClickListener{

	final NeibDetailActivity activity;

	NeibDetailBackClickListener(NeibDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
