/*
 * Keeps link navigation inside the H5 activity's WebView by loading each requested URL in the same
 * view that asked for it.
 */
package com.calnetec.qicaijia;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义webview打开链接
 */
class H5WebViewClient extends WebViewClient {
	/**
	 * 传递参数
	 */
	final H5Activity activity;
	
	/**
	 * 构造函数
	 */
	H5WebViewClient(H5Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 重写该方法,跳转url
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
		view.loadUrl(url);
		return true;
	}
}
