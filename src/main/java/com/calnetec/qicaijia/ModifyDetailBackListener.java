/*
 * Click handler that closes ModifyDetailActivity through finishWithAnimation, without setting a
 * result first.
 */
package com.calnetec.qicaijia;

import android.view.View;

class ModifyDetailBackListener implements View.OnClickListener {

	final ModifyDetailActivity activity;

	ModifyDetailBackListener(ModifyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnimation();
	}

}
