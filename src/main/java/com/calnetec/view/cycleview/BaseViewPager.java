/*
 * ViewPager whose swiping can be switched off with setScrollable; while off, it leaves every touch
 * event to its children and parents.
 */
package com.calnetec.view.cycleview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {

	private boolean scrollable = true;

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Neither interception nor the pager's own touch handling pages while switched off.
		if (scrollable) {
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

	/**
	 * Only touch handling is affected; setCurrentItem still changes pages.
	 */
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

}
