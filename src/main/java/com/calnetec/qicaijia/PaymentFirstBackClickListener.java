/*
 * Closes the first payment screen on tap through its animated finish method.
 */
package com.calnetec.qicaijia;

import android.view.View;

/**
 * 首页返回按钮监听
 */
class PaymentFirstBackClickListener implements View.OnClickListener {

	final PaymentFirst activity;

	PaymentFirstBackClickListener(PaymentFirst activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithAnimation();
	}

}
