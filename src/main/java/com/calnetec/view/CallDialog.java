/*
 * Wraps a bottom-anchored Dialog that shows a title and a phone number. The constructor builds the
 * whole content view once and wires the cancel text and the call row to listener classes that
 * receive this object. show() and dismiss() then only drive that inner Dialog.
 */
package com.calnetec.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.qicaijia.R;

/**
 * 拨号弹出层
 */
public class CallDialog {
	private Dialog dialog;
	Context context;
	/**
	 * The number shown and dialled; the constructor sets it.
	 */
	String phone = "15100000000";

	public CallDialog(Activity ac, String title, String phone) {
		context = ac;
		// Assigned before the TextView is filled, so the view shows the caller's number rather
		// than the field's initial value.
		this.phone = phone;
		dialog = new Dialog(ac, R.style.mask_dialog);

		LinearLayout root = (LinearLayout) LayoutInflater.from(ac).inflate(R.layout.dialog_view, null);
		TextView phone_tv = (TextView) root.findViewById(R.id.win_phone);
		phone_tv.setText(this.phone);
		TextView title_tv = (TextView) root.findViewById(R.id.win_title);
		title_tv.setText(title);
		TextView cannel = (TextView) root.findViewById(R.id.win_cannel);
		cannel.setOnClickListener(new CallDialogCancelListener(this));
		LinearLayout call = (LinearLayout) root.findViewById(R.id.line_call);
		call.setOnClickListener(new CallDialogCallListener(this));

		dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.setFeatureDrawableAlpha(0, 0);
	}

	public void show() {
		dialog.show();
		// The window width is set after show() on every call, which stretches the panel across the
		// screen.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
