/*
 * Resets a password by phone. checkMobile validates the number through PhoneCheckListener behind a
 * progress dialog. sendCode starts PasswordResetThread and a 60-second countdown, and
 * VerifyCodeClickListener handles the entered code. The listeners, the thread and the countdown
 * all receive this screen, so they share its fields such as mobile, step, canSendCode and
 * countdownState. codeHelper is created in onCreate before any of them can run.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

public class FindpwdActivity extends SwipeBackActivity {

	TextView codeText;
	EditText codeInput;
	EditText mobileInput;
	PasswordResetHandler codeHelper;
	private Button submitButton;

	boolean canSendCode = true;
	private String regKey = "reg";
	private String mobileUrl = "mobile?mobile=";
	String resetInitTag = "reset_init";
	String mobile = "";
	int step = 1;

	int countdownState = 0;

	final void checkMobile() {
		// The dialog is handed to the listener; nothing in this method dismisses it.
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("加载中...");
		pd.show();
		// mobile must already hold the entered number, since the URL is built from that field and
		// not from the input box.
		VolleyRequests.get(AppUtils.buildApiUrl(mobileUrl + mobile), "str_obj_mobile",
				new PhoneCheckListener(this, activity, pd));
	}

	final void sendCode() {
		// Both flags are set before the thread starts, so they are already in place while the
		// request runs.
		countdownState = 1;
		canSendCode = false;
		PasswordResetThread thread = new PasswordResetThread(this);
		thread.start();

		// Another code can be requested after 60 seconds.
		new SendCodeCountdown(this, 60000L, 1000L).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pwd);
		
		// Built before the click listeners are attached, so it exists by the time sendCode or a
		// check can run.
		codeHelper = new PasswordResetHandler(this);

		activity = this;

		codeText = (TextView) findViewById(R.id.txt_code);
		mobileInput = (EditText) findViewById(R.id.etx_mobile);
		codeInput = (EditText) findViewById(R.id.etx_code);
		submitButton = (Button) findViewById(R.id.reg_submit);
		

		LinearLayout backButton = (LinearLayout) findViewById(R.id.header_left);
		backButton.setOnClickListener(new FindpwdBackListener(this));
		codeText.setOnClickListener(new SendCodeClickListener(this));
		submitButton.setOnClickListener(new VerifyCodeClickListener(this));

	}
}
