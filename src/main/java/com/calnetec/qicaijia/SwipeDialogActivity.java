/*
 * FragmentActivity base that adds a network-busy dialog and the swipe-right-to-close gesture.
 * Unlike the other bases, onTouch consumes every event. onPause and onResume pass the local class
 * name to b_2.c and b_2.b, and onResume also calls b_2.a on the first resume. The busy dialog's
 * only button goes to BackHomeClickListener, which reads the dialog field set here.
 */
package com.calnetec.qicaijia;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.b_2;
import com.calnetec.util.PreferenceHelper;

public class SwipeDialogActivity extends android.support.v4.app.FragmentActivity implements View.OnTouchListener {
    /**
     * Same thresholds as the other swipe bases: more than 150 px to the right, more than 300 px/s,
     * and within 100 px vertically.
     */
    private static final int SWIPE_DISTANCE_MIN = 150;
    private static final int SWIPE_VELOCITY_MIN = 300;
    private static final int SWIPE_Y_TOLERANCE = 100;
    protected Activity activity;
    protected Dialog dialog;
    private boolean firstResume;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private VelocityTracker velocityTracker;

    /**
     * Called only after the vertical check passes; the next trackMovement then obtains a fresh
     * tracker.
     */
    private void recycleTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private void trackMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Pixels per second with the sign dropped; direction comes from offsetX.
     */
    private int getSwipeVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());
    }

    protected void showNetworkBusyDialog() {
        // Unlike BaseListActivity's version, there is no progress dialog to dismiss first.
        dialog = new Dialog(activity, R.style.mask_dialog);
        dialog.setCancelable(false);
        // The confirm layout keeps one visible button, with cancel and the extra text hidden.
        LinearLayout l2 = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        ((LinearLayout) l2.findViewById(R.id.li_confirm)).setPadding(40, 0, 40, 0);
        TextView tv = (TextView) l2.findViewById(R.id.win_title);
        TextView tvCancel = (TextView) l2.findViewById(R.id.win_cannel);
        l2.findViewById(R.id.tv_more).setVisibility(View.GONE);
        tv.setText("网络繁忙中，请稍后回来查看");
        tvCancel.setVisibility(View.GONE);
        TextView tvOK = (TextView) l2.findViewById(R.id.win_sure);
        tvOK.setText("返回首页");
        tvOK.setOnClickListener(new BackHomeClickListener(this));
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(l2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
        // The width is the stored width minus 50; for example 720 gives 670.
        localLayoutParams.width = PreferenceHelper.getInstance().getAndroidWidth() - 50;
        dialog.getWindow().setAttributes(localLayoutParams);
    }

    protected void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onResume run b_2.a only once per instance.
        this.firstResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity must be set before the first pause or resume, because both dereference it.
        b_2.c(activity.getLocalClassName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(activity.getLocalClassName());
        if (firstResume) {
            b_2.a(activity, activity.getLocalClassName(), 1);
            firstResume = false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        trackMovement(event);
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            downX = event.getRawX();
	            downY = event.getRawY();
	            // There is no result flag here, because the method returns true for every action.
	            break;
	        case MotionEvent.ACTION_UP:
	            upX = event.getRawX();
	            upY = event.getRawY();
	            // a fast, mostly horizontal swipe to the right closes the screen
	            int offsetY = (int) (upY - downY);
	            // Example: a release 200 px to the right and 40 px lower at 800 px/s finishes the
	            // screen; a release 100 px lower still passes, since the bound is inclusive.
	            if (offsetY <= SWIPE_Y_TOLERANCE && offsetY >= -SWIPE_Y_TOLERANCE) {
	                int offsetX = (int) (upX - downX);
	                int velocity = getSwipeVelocity();
	                if (offsetX > SWIPE_DISTANCE_MIN && velocity > SWIPE_VELOCITY_MIN) {
	                    finishWithAnimation();
	                }
	                // The tracker survives gestures that fail the vertical check.
	                recycleTracker();
	            }
        }
        // Every event is reported as consumed, not just ACTION_DOWN.
        return true;
    }
}
