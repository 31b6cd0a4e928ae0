/*
 * Routes a click on its view to the H5 activity's onBackPressed, so the button takes the same path
 * as the system back key.
 */
package com.calnetec.qicaijia;

import android.view.View;

/**
 * 页面按钮点击监听
 */
class H5BackClickListener implements View.OnClickListener {
	/**
	 * 传递参数
	 */
	final H5Activity activity;
	
	/**
	 * 构造方法
	 */
	H5BackClickListener(H5Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
