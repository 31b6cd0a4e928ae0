/*
 * Base screen for pull-to-refresh lists that manages a shared progress dialog, the empty-state
 * views, a network-busy dialog and a swipe-right-to-close gesture. onCreate builds the progress
 * dialog and schedules InitialProgressShowRunnable one second later. That runnable and
 * HostDialogShowRunnable show the dialog only while loading is true, so calling dismissProgress
 * before the delay ends keeps the dialog hidden. The activity field is read by onPause, onResume
 * and the dialog builders, and is cleared in onDestroy. onTouch feeds every event into a
 * VelocityTracker and decides on ACTION_UP whether to finish.
 */
package com.calnetec.qicaijia;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.b_2;
import com.calnetec.AppController;
import com.calnetec.util.PreferenceHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BaseListActivity extends Activity implements View.OnTouchListener {
    /**
     * Swipe thresholds in pixels and pixels per second: a close needs more than 150 px of
     * rightward travel, more than 300 px/s of horizontal speed and at most 100 px of vertical
     * drift.
     */
    private static final int SWIPE_DISTANCE_MIN = 150;
    private static final int SWIPE_VELOCITY_MIN = 300;
    private static final int SWIPE_Y_TOLERANCE = 100;
    protected Activity activity;
    protected Context context;
    protected Dialog dialog;
    private boolean firstResume;
    private float downX;
    private float downY;
    private Handler handler = new Handler();
    /**
     * Starts true so the delayed show from onCreate fires unless a load finishes within the first
     * second; dismissProgress clears it.
     */
    boolean loading = true;
    ProgressDialog progressDialog;
    private float upX;
    private float upY;
    private VelocityTracker velocityTracker;

    /**
     * The tracker is created lazily on the first event after a recycle, so each gesture that
     * follows a completed swipe check starts with fresh samples.
     */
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

    /**
     * Units of 1000 give pixels per second, and the sign is dropped, so a fast leftward fling also
     * passes the speed test and only offsetX decides direction.
     */
    private int getSwipeVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());
    }

    protected void dismissProgress() {
        // Clearing loading first makes any pending delayed show skip the dialog.
        loading = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showEmpty(PullToRefreshListView list) {
        // Shows the empty panel, turns the list background white and detaches the adapter so no
        // old rows remain.
        findViewById(R.id.li_empty).setVisibility(View.VISIBLE);
        ((ListView) ((PullToRefreshListView) findViewById(R.id.pts_list)).getRefreshableView())
                .setBackgroundResource(R.drawable.white);
        list.setAdapter(null);
    }

    protected void showProgressMessage(String msg) {
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    protected void showFailure() {
        if (progressDialog != null && activity != null) {
            progressDialog.setMessage(activity.getString(R.string.progress_fail));
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Unlike showProgress, the dialog appears only if loading is still true after one second,
     * through HostDialogShowRunnable; progressDialog must already exist from onCreate.
     */
    protected void showProgressLater() {
        loading = true;
        progressDialog.setCanceledOnTouchOutside(false);
        handler.postDelayed(new HostDialogShowRunnable(this), 1000);
    }

    /**
     * Shows at once and blocks both back-button and outside-touch cancellation until
     * dismissProgress is called.
     */
    protected void showProgress() {
        loading = true;
        progressDialog.setMessage("请稍后");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void showNetworkBusyDialog() {
        // Any progress dialog is closed first so it does not sit over the busy dialog.
        dismissProgress();
        dialog = new Dialog(activity, R.style.mask_dialog);
        dialog.setCancelable(false);
        // The confirm layout is reused with the cancel button and extra text hidden, leaving one
        // button that returns home through BusyDialogHomeClickListener.
        LinearLayout l2 = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        ((LinearLayout) l2.findViewById(R.id.li_confirm)).setPadding(40, 0, 40, 0);
        TextView tv = (TextView) l2.findViewById(R.id.win_title);
        TextView tvCancel = (TextView) l2.findViewById(R.id.win_cannel);
        l2.findViewById(R.id.tv_more).setVisibility(View.GONE);
        tv.setText("网络繁忙中，请稍后回来查看");
        tvCancel.setVisibility(View.GONE);
        TextView tvOK = (TextView) l2.findViewById(R.id.win_sure);
        tvOK.setText("返回首页");
        tvOK.setOnClickListener(new BusyDialogHomeClickListener(this));
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(l2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        // The width is set after show, from PreferenceHelper's stored width minus 50; for example
        // 1080 becomes 1030.
        WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
        localLayoutParams.width = PreferenceHelper.getInstance().getAndroidWidth() - 50;
        dialog.getWindow().setAttributes(localLayoutParams);
    }

    protected void finishWithAnimation() {
        finish();
        // Called right after finish so the left and right slide replaces the default close
        // animation.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    protected void hideEmpty() {
        findViewById(R.id.li_empty).setVisibility(View.GONE);
        ((ListView) ((PullToRefreshListView) findViewById(R.id.pts_list)).getRefreshableView())
                .setBackgroundResource(R.drawable.gray_e);
    }

    /**
     * Empty by default; subclasses may override it.
     */
    protected void onDataEmpty() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress));
        progressDialog.setCanceledOnTouchOutside(false);
        // After one second, InitialProgressShowRunnable shows the dialog only if loading, the
        // dialog and activity are all still set.
        handler.postDelayed(new InitialProgressShowRunnable(this), 1000);
        // Lets onResume call b_2.a only once per instance.
        firstResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing activity makes InitialProgressShowRunnable and showFailure skip their work
        // after destruction.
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
        // activity is dereferenced here, so it must be set before the first resume.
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
	            // Consuming ACTION_DOWN keeps the rest of the gesture coming to this listener.
	            result = true;
	            break;
	        case MotionEvent.ACTION_UP:
	            upX = event.getRawX();
	            upY = event.getRawY();
	            // a fast, mostly horizontal swipe to the right closes the screen
	            int offsetY = (int) (upY - downY);
	            // Example: a touch going down at (100, 500) and up at (300, 540) gives offsetY 40
	            // and offsetX 200, so at 800 px/s the screen closes; a 150 px move does not, since
	            // the distance test is strictly greater.
	            if (offsetY <= SWIPE_Y_TOLERANCE && offsetY >= -SWIPE_Y_TOLERANCE) {
	                int offsetX = (int) (upX - downX);
	                int velocity = getSwipeVelocity();
	                if (offsetX > SWIPE_DISTANCE_MIN && velocity > SWIPE_VELOCITY_MIN) {
	                    AppController.getInstance();
	                    AppController.log("distance=" + offsetX);
	                    finishWithAnimation();
	                }
	                // The tracker is released only when the vertical check passes; otherwise it
	                // keeps its samples into the next gesture.
	                recycleTracker();
	            }
        }
        // Only ACTION_DOWN returns true; moves and releases report false.
        return result;
    }
}
