package com.calnetec.qicaijia;

import android.os.Bundle;
import android.os.Message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;

/**
 * 请求找回密码验证码线程
 */
class PasswordResetThread extends Thread {
	/**
	 * 传递参数
	 */
	final FindpwdActivity activity;
	
	/**
	 * 构造函数
	 */
	PasswordResetThread(FindpwdActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 异步调用
	 */
	@Override
	public void run() {
		Message message = new Message();
		Bundle bundle = new Bundle();
		try {
			String msg = activity.getResources().getString(R.string.app_name);
			AVOSCloud.requestSMSCode(activity.mobile, msg, "找回密码", 10);
			// result is 1 only when the request went through; a failed one leaves it 0.
			bundle.putInt("result", 1);
		} catch (AVException e) {
		}
		message.setData(bundle);
		activity.codeHelper.sendMessage(message);
	}
}
