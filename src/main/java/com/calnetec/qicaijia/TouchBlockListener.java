package com.calnetec.qicaijia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch on the view it is attached to.
 */
class TouchBlockListener implements View.OnTouchListener {
	/**
	 * 传递参数
	 */
	final GradeActivity activity;
	
	/**
	 * 构造方法
	 */
	TouchBlockListener(GradeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Returning true consumes the event so nothing below the view reacts.
		return true;
	}
}
