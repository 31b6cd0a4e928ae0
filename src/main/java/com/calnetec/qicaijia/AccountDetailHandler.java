/*
 * Applies UI updates posted as message codes to MyAccountDetailActivity. Codes 1 to 6 refresh
 * rating labels, 11 shows a paid total taken from msg.obj, 100 marks the bill paid and 101 makes
 * the pay button clickable again. Other codes change nothing here before the base handler runs.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AccountDetailHandler extends Handler {

	final MyAccountDetailActivity activity;
	
	AccountDetailHandler(MyAccountDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
		// Codes 1 to 6 each refresh one rating label from the matching star count.
		case 1:
			activity.securityText.setText("安保服务 " + activity.securityStars + "星");
			break;
		case 2:
			activity.cleaningText.setText("清洁服务 " + activity.cleaningStars + "星");
			break;
		case 3:
			activity.greeningText.setText("绿化服务 " + activity.greeningStars + "星");
			break;
		case 4:
			activity.elevatorText.setText("电梯服务 " + activity.elevatorStars + "星");
			break;
		case 5:
			activity.facilityText.setText("设施设备 " + activity.facilityStars + "星");
			break;
		case 6:
			activity.managerText.setText("物业经理与助理 " + activity.managerStars + "星");
			break;
		case 11:
			activity.payAllText.setText("￥" + msg.obj);
			break;
		case 100:
			// The pay click also sends code 100 directly for zero totals, so this case must not
			// depend on any payment result.
			MyAccountActivity.isFirstLoad = true;
			activity.isPayText.setText("支付成功");
			activity.payAllText.setTextColor(activity.getResources().getColor(R.color.green_bd));
			activity.isPayText.setTextColor(activity.getResources().getColor(R.color.green_bd));
			activity.payButton.setVisibility(View.GONE);
			break;
		case 101:
			// Re-enables the pay button that the click listener disabled after a pay attempt.
			activity.payButton.setClickable(true);
			break;
		}
		super.handleMessage(msg);
	}

}
