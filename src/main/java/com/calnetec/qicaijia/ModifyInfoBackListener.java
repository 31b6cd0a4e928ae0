package com.calnetec.qicaijia;

import android.view.View;

class ModifyInfoBackListener implements View.OnClickListener {

	final ModifyInfoActivity activity;

	ModifyInfoBackListener(ModifyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.releaseTracker();
	}

}
