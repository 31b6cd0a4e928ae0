/*
 * Runs the wait between code requests. Each tick shows the seconds left on codeText. At the end,
 * canSendCode is set back to true and the button's text and enabled state are restored.
 */
package com.calnetec.qicaijia;

import android.os.CountDownTimer;

class SendCodeCountdown extends CountDownTimer {
	/**
	 * 传递参数
	 */
	final FindpwdActivity activity;
	
	/**
	 * 构造方法
	 */
	SendCodeCountdown(FindpwdActivity activity, long millisInFuture, long countdownInterval) {
		super(millisInFuture, countdownInterval);
		this.activity = activity;
	}
	
	/**
	 * 计时结束
	 */
	@Override
	public void onFinish() {
		//可以获取验证码
		activity.canSendCode = true;
		activity.codeText.setText("获取验证码");
		activity.codeText.setEnabled(true);
	}
	
	/**
	 * 正在计时
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// Whole seconds left, rounded down.
		activity.codeText.setText("等待" + (millisUntilFinished / 1000) + "秒");
	}
}
