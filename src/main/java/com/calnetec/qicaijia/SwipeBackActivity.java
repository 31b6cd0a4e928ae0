/*
 * Base screen that has only the swipe-right-to-close gesture and the b_2 lifecycle calls, with no
 * dialogs. onTouch feeds every event into a lazily created VelocityTracker and records the down
 * and up positions. On ACTION_UP it finishes with a slide animation when the move is mostly
 * horizontal, far enough and fast enough.
 */
package com.calnetec.qicaijia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.avos.avoscloud.b_2;
import com.calnetec.AppController;

public class SwipeBackActivity extends Activity implements View.OnTouchListener {
    /**
     * Thresholds: more than 150 px to the right, more than 300 px/s, and vertical drift within
     * plus or minus 100 px.
     */
    private static final int SWIPE_DISTANCE_MIN = 150;
    private static final int SWIPE_VELOCITY_MIN = 300;
    private static final int SWIPE_Y_TOLERANCE = 100;
    protected Activity activity;
    protected Context context;
    private boolean firstResume;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private VelocityTracker velocityTracker;

    private void trackMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private int getSwipeVelocity() {
        // 1000 means pixels per second; the absolute value drops the direction, which offsetX
        // supplies instead.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());
    }

    protected void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Makes onResume call b_2.a only once per instance.
        firstResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.b(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity is dereferenced on resume, so it must be set by then; onDestroy clears it.
        b_2.c(activity);
        if (firstResume) {
            b_2.a(activity, activity.getLocalClassName(), 1);
            firstResume = false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean result = false;
        trackMovement(event);
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            downX = event.getRawX();
	            downY = event.getRawY();
	            // Returning true on down keeps the gesture's later events coming to this listener.
	            result = true;
	            break;
	        case MotionEvent.ACTION_UP:
	            upX = event.getRawX();
	            upY = event.getRawY();
	            // a fast, mostly horizontal swipe to the right closes the screen
	            int offsetY = (int) (upY - downY);
	            // Example: a release 200 px to the right and 40 px lower at 800 px/s closes the
	            // screen, while a release 120 px lower skips even the speed check.
	            if (offsetY <= SWIPE_Y_TOLERANCE && offsetY >= -SWIPE_Y_TOLERANCE) {
	                int offsetX = (int) (upX - downX);
	                int velocity = getSwipeVelocity();
	                if (offsetX > SWIPE_DISTANCE_MIN && velocity > SWIPE_VELOCITY_MIN) {
	                    AppController.getInstance();
	                    AppController.log("distance=" + offsetX);
	                    finishWithAnimation();
	                }
	                // Recycling happens only inside the vertical check, so a drifting gesture's
	                // samples carry into the next one.
	                recycleTracker();
	            }
        }
        // Only ACTION_DOWN returns true.
        return result;
    }
}
