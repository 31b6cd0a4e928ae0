/*
 * Opens the bottom-anchored input dialog for posting a discussion message. The dialog is built on
 * the first click and reused on later ones. The dialog and its text field are stored on the
 * activity, where the send listener and the send callback read them. After each show, a timer asks
 * for the soft keyboard on that field.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.Timer;

class DiscussDialogClickListener implements OnClickListener {
	
	final VoteDiscussActivity activity;
	DiscussDialogClickListener(VoteDiscussActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Only the discuss button is handled; a click from any other view id does nothing.
		switch (view.getId()) {
		case R.id.btn_discuss:
			// Built once and kept on the activity; the send button's listener is attached only
			// here, on the first build.
			if (activity.inputDialog == null) {
				activity.inputDialog = new Dialog(activity.activity, R.style.message_dialog);
				LayoutInflater inflater = LayoutInflater.from(activity.activity);
				LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.dialog_discuss, null);
				activity.inputField = (EditText)layout.findViewById(R.id.etx_content);
				((TextView)layout.findViewById(R.id.tv_send)).setOnClickListener(new DiscussSendClickListener(this));
				activity.inputDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			    activity.inputDialog.setContentView(layout, new LayoutParams(
		                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			    activity.inputDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
			}
			activity.inputDialog.show();
			// The width is forced to fill the parent on every show, after show() has been called.
			WindowManager.LayoutParams params = activity.inputDialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			activity.inputDialog.getWindow().setAttributes(params);
			// The keyboard request runs 708 ms later on a new Timer's thread, not on the UI
			// thread.
			new Timer().schedule(new ShowDiscussKeyboardTask(this), 708);
			break;
		}
	}

}
