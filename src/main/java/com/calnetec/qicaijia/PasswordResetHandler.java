package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

import com.calnetec.AppController;

/**
 * 验证码线程异步通知
 */
class PasswordResetHandler extends Handler {
	/**
	 * 传递参数
	 */
	final FindpwdActivity activity;
	
	/**
	 * 构造函数
	 */
	PasswordResetHandler(FindpwdActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 发生消息
	 */
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// A result of 1 leads to no action here; any other tells the user the code was not sent.
		if(message.getData().getInt("result") == 1) {
		} else {
			AppController.showToast(activity, "验证码发送失败!");
		}
	}
}
