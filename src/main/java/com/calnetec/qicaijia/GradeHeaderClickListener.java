package com.calnetec.qicaijia;

import android.view.View;

/**
 * Handles clicks on the grading screen's header: only header_left finishes the activity with its
 * animation, and clicks from any other view are ignored.
 */
class GradeHeaderClickListener implements View.OnClickListener {
	/**
	 * 传递参数
	 */
	final GradeActivity activity;
	
	/**
	 * 构造方法
	 */
	GradeHeaderClickListener(GradeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_left:
				activity.finishWithAnimation();
				break;
		}
	}
}
