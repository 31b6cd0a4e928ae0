/*
 * Click handler on the login screen that opens FindpwdActivity; the transition override right
 * after startActivity suppresses the default animation.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class FindPwdClickListener implements View.OnClickListener {

	final LoginActivity activity;

	FindPwdClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, FindpwdActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);// 取消动画
	}

}
