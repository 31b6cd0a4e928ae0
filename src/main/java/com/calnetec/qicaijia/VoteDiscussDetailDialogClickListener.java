/*
 * Opens the bottom-anchored dialog for replying to the message shown on the detail screen. The
 * dialog is built on the first click and reused on later ones. The dialog and its field are stored
 * on the activity, where the send listener and send callback read them. After each show, a timer
 * asks for the soft keyboard on that field.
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

class VoteDiscussDetailDialogClickListener implements OnClickListener {
	
	final VoteDiscussDetailActivity activity;
	VoteDiscussDetailDialogClickListener(VoteDiscussDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_discuss:
			// Built once; the send listener is attached only on this first build and stays for
			// every later show.
			if (activity.replyDialog == null) {
				activity.replyDialog = new Dialog(activity.activity, R.style.message_dialog);
				LayoutInflater inflater = LayoutInflater.from(activity.activity);
				LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.dialog_discuss, null);
				activity.replyInput = (EditText)layout.findViewById(R.id.etx_content);
				((TextView)layout.findViewById(R.id.tv_send)).setOnClickListener(
						new VoteDiscussDetailSendClickListener(this));
				activity.replyDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				activity.replyDialog.setContentView(layout, new LayoutParams(
		                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				activity.replyDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
			}
			activity.replyDialog.show();
			// This reply names no member, so the hint is blanked on each show rather than given a
			// name.
			activity.replyInput.setHint("");
			WindowManager.LayoutParams params = activity.replyDialog.getWindow().getAttributes();
			// The width is forced to fill the parent on every show, after show() has been called.
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			activity.replyDialog.getWindow().setAttributes(params);
			// The keyboard request runs 708 ms later on a new Timer's thread.
			new Timer().schedule(new ShowDetailKeyboardTask(this), 708);
			break;
		}
	}

}
