/*
 * Starts payment for the detail screen's fee when the task button is clicked, using request code
 * 13 and the fee id parsed to an int. It then disables the button so it cannot be pressed again
 * meanwhile.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.base64.OrderPaymentRequest;

class TaskDetailPayClickListener implements View.OnClickListener {
	final TaskDetailActivity activity;

	TaskDetailPayClickListener(TaskDetailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_task:
				// A missing fee or a zero total skips payment and leaves the button clickable.
				if (activity.fee == null || activity.fee.getTotal() == 0) {
					break;
				}
				OrderPaymentRequest request = new OrderPaymentRequest(activity.activity, activity.loadHandler, 13, Integer.parseInt(activity.fee.getId()));
				request.pay(activity.fee);
				activity.taskButton.setClickable(false);
				break;
		}
	}
}
