/*
 * Opens a date picker that starts at the calendar's year, month and day of month, and hands the
 * chosen date to listener.
 */
package com.calnetec.qicaijia;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class ThroughDatePickerListener implements View.OnClickListener {
	final ThroughActivity activity;
	final DatePickerDialog.OnDateSetListener listener;
	final Calendar calendar;
	
	ThroughDatePickerListener(ThroughActivity activity, DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
		this.activity = activity;
		this.listener = listener;
		this.calendar = calendar;
	}
	
	@Override
	public void onClick(View v) {
		// Calendar.MONTH is zero-based, which DatePickerDialog also expects, so it is passed
		// unchanged.
		new DatePickerDialog(activity.context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
	}

}
