/*
 * On click, shows the activity's timePicker popup at the bottom of the window, using the given
 * text view as anchor and no offset.
 */
package com.calnetec.qicaijia;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class PopupShowClickListener implements View.OnClickListener {
	final TaskActivity activity;
	final TextView anchorView;

	PopupShowClickListener(TaskActivity act, TextView anchor) {
		activity = act;
		anchorView = anchor;
	}

	@Override
	public void onClick(View view) {
		activity.timePicker.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}
}
