package com.calnetec.qicaijia;

import android.view.View;

class SettingSecondClickListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingSecondClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.recycleTracker();
	}

}
