/*
 * Shows the app's version name and wires the back button and the Android QR code image. It also
 * requests the version data, whose callback receives the iOS QR image view.
 */
package com.calnetec.qicaijia;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

/**
 * 关于页面
 */
public class AboutActivity extends SwipeBackActivity {

	String iosImageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		activity = this;

		// 返回按钮
		((LinearLayout) this.findViewById(R.id.header_left))
				.setOnClickListener(new AboutBackClickListener(this));

		// 显示版本号
		TextView verTxt = (TextView) this.findViewById(R.id.tv_about);
		try {
			// The version name comes from the package manager. If the package is not found, the
			// stack trace is printed and the text keeps its layout value.
			verTxt.setText(""
					+ activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		ImageView twoCode = (ImageView)findViewById(R.id.iv_two_code);
		ImageView twoCodeIOS = (ImageView)findViewById(R.id.iv_two_code_ios);
		twoCode.setOnClickListener(new QrCodeClickListener(this));
		String url = AppUtils.buildApiUrl("version");
		VolleyRequests.get(url, "two_code",
				new AboutImageCallback(this, activity,twoCodeIOS));

		// The activity itself handles touches on the root layout.
		findViewById(R.id.li_touch).setOnTouchListener(this);

	}

	@Override
	public void onBackPressed() {
		// Back finishes with the transition animation instead of the default finish.
		finishWithAnimation();
	}
}
