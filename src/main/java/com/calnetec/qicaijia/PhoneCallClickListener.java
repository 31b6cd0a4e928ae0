/*
 * Opens a call dialog for the number fixed at construction, using the detail loader's activity as
 * the dialog's context.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.view.CallDialog;

class PhoneCallClickListener implements View.OnClickListener {
	final TaskDetailLoadListener owner;
	final String phone;

	PhoneCallClickListener(TaskDetailLoadListener load, String mobile) {
		owner = load;
		phone = mobile;
	}

	@Override
	public void onClick(View view) {
		new CallDialog(owner.activity.activity, "拨打维修人员电话!", phone).show();
	}
}
