/*
 * Passes the home badge reply, unparsed, to HomeActivity's updateBadges, and also to
 * MainActivity.instance's when that is set; errors are ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

/**
 * 首页数据回调
 */
class HomeRefreshListener extends VolleyCallback {
	/**
	 * 传递参数
	 */
	final HomeActivity activity;
	
	/**
	 * 构造方法
	 */
	HomeRefreshListener(HomeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	/**
	 * 请求失败时由本回调响应
	 */
	@Override
	public void onError(VolleyError error) {
	}

	/**
	 * 请求成功时这个回调
	 */
	@Override
	public void onSuccess(String response) {
		activity.updateBadges(response);
		//同时更新主页面
		if(MainActivity.instance != null) {
			MainActivity.instance.updateBadges(response);
		}
	}
}
