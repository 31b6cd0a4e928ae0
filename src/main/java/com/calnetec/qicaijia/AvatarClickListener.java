/*
 * Click handler that forwards every click to showPhotoPicker on the ModifyInfoActivity passed to
 * its constructor.
 */
package com.calnetec.qicaijia;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

	final ModifyInfoActivity activity;

	AvatarClickListener(ModifyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhotoPicker();
	}

}
