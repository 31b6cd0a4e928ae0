/*
 * Handles the back, pay and rate buttons of the bill-detail screen. Paying reads the Fee and the
 * feeType that AccountDetailCallback set. A zero total is marked paid through handler3 with no
 * payment request. Any other total builds an OrderPaymentRequest, which for feeType 6 also gets
 * handler code 13 and the fee id.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.base64.OrderPaymentRequest;

class AccountDetailClickListener implements View.OnClickListener {

	final MyAccountDetailActivity activity;
	
	AccountDetailClickListener(MyAccountDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left:
			activity.finishWithAnimation();
			break;
		case R.id.btn_payment: // 支付
			// Clicks before the bill has loaded do nothing. After any pay attempt the button is
			// made unclickable.
			if (activity.fee != null) {
				if (activity.fee.getTotal() == 0f) {
					activity.handler3.sendEmptyMessage(100);
				} else {
					OrderPaymentRequest privilege;
					if (activity.feeType == 6) {
						privilege = new OrderPaymentRequest(activity.activity, activity.handler3, 13, Integer.parseInt(activity.fee.getId()));
					} else {
						privilege = new OrderPaymentRequest(activity.activity, activity.handler3);
					}
					privilege.pay(activity.fee);
				}
				activity.payButton.setClickable(false);
			} 
			break;
		case R.id.btn_grade: // 提交点评
			final Intent intent = new Intent(activity.context, GradeActivity.class);
			intent.putExtra("bid", activity.billId);
			// The month passed on is the first six characters of the bill number, so fee must be
			// set and its number must have at least six characters.
			intent.putExtra("month", activity.fee.getNumber().substring(0, 6));
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
	}

}
