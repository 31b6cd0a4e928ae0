/*
 * Back button on the settings screen: closes it through finishWithAnimation rather than a plain
 * finish.
 */
package com.calnetec.qicaijia;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.finishWithAnimation();
	}

}
