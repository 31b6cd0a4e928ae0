/*
 * Drives the welcome screen. When its animation starts, the screen size is saved for later layout;
 * when it ends, the main screen opens and the welcome screen closes.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.animation.Animation;

import com.calnetec.util.PreferenceHelper;

class WelcomeAnimationListener implements Animation.AnimationListener {
	final WelActivity activity;

	WelcomeAnimationListener(WelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		Intent intent = new Intent(activity.context, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
		// Passing 0 for both animations switches off the transition between the two screens.
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;   // 屏幕高度（像素）
        // The appraisal detail screen divides this stored width among its thumbnails.
        PreferenceHelper.getInstance().saveAndroidWidth(width);
        PreferenceHelper.getInstance().saveAndroidHeight(height);	
	}
}
