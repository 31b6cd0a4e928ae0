/*
 * Registration screen that takes a mobile number, an SMS code and a password entered twice, and
 * wires each control to its own listener class. checkMobile sends the current mobile to the mobile
 * query while a progress dialog is shown. sendCode starts the SMS thread and the countdown. The
 * last typed mobile is kept in a static field, so a new instance starts with it filled in.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.RippleHelper;
import com.calnetec.util.VolleyRequests;

public class RegActivity extends SwipeBackActivity {

	EditText mobileInput;
	EditText codeInput;
	TextView codeText;
	private Button submitButton;
	EditText passwordInput;
	EditText repeatPasswordInput;
	SmsSendResultHandler codeHelper;

	private int countdownSeconds = 60;
	boolean canSendCode = true;
	private static String lastMobile = "";
	String regType = "reg";
	private String installationId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);

		installationId = PreferenceHelper.getInstance().getInstallationId();
		codeHelper = new SmsSendResultHandler(this);
		activity = this;
		codeText = (TextView) findViewById(R.id.txt_code);
		mobileInput = (EditText) findViewById(R.id.etx_mobile);
		// lastMobile is static and saved in onDestroy, so the number typed before the screen
		// closed comes back; it starts out empty.
		mobileInput.setText(lastMobile);

		codeInput = (EditText) findViewById(R.id.etx_code);
		passwordInput = (EditText) findViewById(R.id.etx_pwd);
		repeatPasswordInput = (EditText) findViewById(R.id.etx_repwd);
		submitButton = (Button) findViewById(R.id.reg_submit);
		TextView serviceText = (TextView) findViewById(R.id.txt_service);

	    // setFlags replaces all paint flags, so underline is the only flag left on the service
	    // text.
	    serviceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
		backLayout.setOnClickListener(new RegBackClickListener(this));
		LinearLayout serviceLayout = (LinearLayout) findViewById(R.id.line_read_service);
		serviceLayout.setOnClickListener(new ServiceAgreementClickListener(this));

		LinearLayout loginLayout = (LinearLayout) findViewById(R.id.line_login);
		loginLayout.setOnClickListener(new LoginClickListener(this));

		mobileInput.addTextChangedListener(new MobileTextWatcher(this));
		codeText.setOnClickListener(new RegSendCodeClickListener(this));

		RippleHelper.applyRipple(submitButton);

		submitButton.setOnClickListener(new RegisterClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lastMobile = mobileInput.getText().toString();
	}

	int sendStatus = 0;

	final void checkMobile() {

		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("加载中...");
		progressDialog.show();

		// mobileQueryPath is a field initializer, so it is set at construction even though it is
		// declared further down. With mobile "123", the path is mobile?mobile=123.
		String queryPath = this.mobileQueryPath + this.mobile;
		String url = AppUtils.buildApiUrl(queryPath);

		VolleyRequests.get(url, "str_obj_mobile",
				new PhoneCheckResponseListener(this, activity, progressDialog));
	}

	/**
	 * 发送验证码短信
	 */
	final void sendCode() {
		// canSendCode is cleared first, so it is already false by the time the thread and timer
		// start running.
		canSendCode = false;
		new SendSmsThread(this).start();
		new CodeCountdownTimer(this, 60000L, 1000L).start();
	}

	private String mobileQueryPath = "mobile?mobile=";
	String mobile = "";
	int codeStep = 1;

}
