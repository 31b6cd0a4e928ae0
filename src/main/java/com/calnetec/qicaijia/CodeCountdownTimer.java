/*
 * Drives the send-code button on the registration screen while a countdown runs: each tick shows
 * the whole seconds left, and the finish re-enables the button and lets a new code be sent.
 */
package com.calnetec.qicaijia;

import android.os.CountDownTimer;

class CodeCountdownTimer extends CountDownTimer {

	final RegActivity activity;
	
    CodeCountdownTimer(RegActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// RegSendCodeClickListener tests canSendCode, so setting it here is what allows another
		// send.
		activity.canSendCode = true;
		activity.codeText.setText("获取验证码");
		activity.codeText.setEnabled(true);

	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59999 ms left shows 59.
		activity.codeText.setText("等待" + millisUntilFinished / 1000 + "秒");

	}
}
