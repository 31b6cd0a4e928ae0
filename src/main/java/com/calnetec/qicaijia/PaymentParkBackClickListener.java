/*
 * Closes the parking payment screen on tap through its animated finish method.
 */
package com.calnetec.qicaijia;

import android.view.View;

/**
 * 首页返回按钮监听
 */
class PaymentParkBackClickListener implements View.OnClickListener {

	final PaymentPark activity;

	PaymentParkBackClickListener(PaymentPark activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishWithAnimation();
	}

}
