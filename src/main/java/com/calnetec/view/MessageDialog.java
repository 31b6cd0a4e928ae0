/*
 * Builds a centered dialog from the dialog_notice layout, puts the message into its title view,
 * and wires the OK view to dismiss. show() and dismiss() both check that the activity is not
 * finishing and print and swallow any exception, so calling them late does nothing.
 */
package com.calnetec.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.qicaijia.R;

/**
 * 提示弹出层: one message and an OK button that closes it.
 */
public class MessageDialog {
	/**
	 * Kept so show() and dismiss() can check whether it is finishing.
	 */
	Activity activity;
	Dialog dialog;

	public MessageDialog(Activity ac, String message) {
		activity = ac;
		dialog = new Dialog(ac, R.style.mask_dialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(ac).inflate(R.layout.dialog_notice, null);
		// The message is shown in the layout's title view.
		TextView title = (TextView) root.findViewById(R.id.win_title);
		title.setText(message);
		TextView ok = (TextView) root.findViewById(R.id.win_sure);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.setFeatureDrawableAlpha(0, 0);
	}

	public void show() {
		try {
			// A finishing activity has no window to show the dialog in.
			if (null != dialog && !activity.isFinishing()) {
				dialog.show();
				// The window width is set to match the screen after show(), once the window is
				// live.
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				dialog.getWindow().setAttributes(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by the OK view; like show(), it does nothing when the activity is finishing.
	 */
	void dismiss() {
		try {
			if (null != dialog && !activity.isFinishing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
