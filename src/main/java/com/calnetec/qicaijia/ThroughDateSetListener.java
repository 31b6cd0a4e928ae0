/*
 * Writes the picked date into dayView, which ThroughFormClickListener later reads and sends as
 * time.
 */
package com.calnetec.qicaijia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ThroughDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ThroughActivity activity;
	
	ThroughDateSetListener(ThroughActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// 更新日期显示
		String show = year + "-" + (month + 1) + "-" + day + " ";
		activity.dayView.setText(show);
	}
}
