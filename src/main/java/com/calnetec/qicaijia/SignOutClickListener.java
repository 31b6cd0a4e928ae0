/*
 * Sign-out button handler; it only opens the settings screen's logout dialog and logs nothing out
 * itself.
 */
package com.calnetec.qicaijia;

import android.view.View;

class SignOutClickListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SignOutClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showLogoutDialog();
	}

}
