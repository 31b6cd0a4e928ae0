package com.calnetec.qicaijia;

import android.view.View;

/**
 * Closes the password recovery screen by finishing the activity when its view is clicked.
 */
class FindpwdBackListener implements View.OnClickListener {
	/**
	 * 传递参数
	 */
	final FindpwdActivity activity;
	
	/**
	 * 构造方法
	 */
	FindpwdBackListener(FindpwdActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
