/*
 * Settings screen. On create it shows the installed version name, wires the version and about rows
 * to one shared listener, and gives the sign-out button a ripple and its own listener. It also
 * starts a version request whose reply goes to UpdateCheckResponseListener. showLogoutDialog
 * builds a centred confirm dialog, and its cancel and confirm items each get a listener that holds
 * that dialog. On destroy the AppUpdater instance is released.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUpdater;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.RippleHelper;
import com.calnetec.util.VolleyRequests;

public class SettingActivity extends SwipeBackActivity{
	private Button signOutButton;
	/**
	 * Built at field initialisation, before onCreate runs, and registered below on both the
	 * version row and the about row.
	 */
	View.OnClickListener itemClickListener = new SettingItemClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// activity must be set here, before the package-manager lookup and the update listener
		// below, because both take it.
		activity = this;
		LinearLayout backButton = (LinearLayout) findViewById(R.id.header_left);
		backButton.setOnClickListener(new SettingBackClickListener(this));
		
		TextView version = (TextView) findViewById(R.id.tv_version);
		try {
			// Looks the version up by a fixed package name, so a version name of 1.2 shows as
			// 当前版本：v1.2. If the lookup fails, the trace is printed and the label keeps its layout
			// text.
			version.setText("当前版本："+"v"+activity.getPackageManager().getPackageInfo("com.calnetec.qicaijia", 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		findViewById(R.id.li_version).setOnClickListener(itemClickListener);
		findViewById(R.id.li_about).setOnClickListener(itemClickListener);
		signOutButton = (Button) findViewById(R.id.btn_signout);
		RippleHelper.applyRipple(signOutButton);
		signOutButton.setOnClickListener(new SignOutClickListener(this));
		// The version request starts on every creation of this screen, and its reply goes to a
		// listener that gets both this object and activity.
		VolleyRequests.get(AppUtils.buildApiUrl("version"), "str_obj_banner", new UpdateCheckResponseListener(this, activity, true));
		findViewById(R.id.li_setting).setOnTouchListener(this);
	}
	
	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}
	
	final void showLogoutDialog() {
		final Dialog dialog = new Dialog(activity,R.style.mask_dialog);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.dialog_confirm, null, false);
		LinearLayout paddingLayout = (LinearLayout) layout.findViewById(R.id.li_confirm);
		paddingLayout.setPadding(40, 0, 40, 0);
		TextView win_title = (TextView) layout.findViewById(R.id.win_title);
		TextView win_cannal = (TextView) layout.findViewById(R.id.win_cannel);
		layout.findViewById(R.id.tv_more).setVisibility(View.GONE);
		win_title.setText("确认退出"+getString(R.string.app_name));
		
		win_cannal.setOnClickListener(new DismissDialogClickListener(this, dialog));
		
		TextView win_ok = (TextView) layout.findViewById(R.id.win_sure);
		win_ok.setOnClickListener(new LogoutClickListener(this, dialog));
		dialog.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		dialog.setFeatureDrawableAlpha(0, 0);
		// For example, a stored width of 1080 gives a dialog width of 1030 pixels.
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// The dialog is 50 pixels narrower than the stored screen width.
		layoutParams.width = PreferenceHelper.getInstance().getAndroidWidth() - 50;
		dialog.getWindow().setAttributes(layoutParams);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppUpdater.getInstance(activity).releaseInstance();
	}
}
