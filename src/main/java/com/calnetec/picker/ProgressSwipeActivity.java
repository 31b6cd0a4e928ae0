/*
 * Base activity that finishes with a slide animation on a rightward fling across a view it listens
 * to, or on back. It also shows a progress dialog one second after creation unless dismissProgress
 * ran first. As an image pick callback its result hooks do nothing, and activity results go on to
 * BitmapLoader. The activity field is registered with ActivityRegistry on start, unregistered on
 * destroy, and passed to analytics on pause and resume.
 */
package com.calnetec.picker;

import android.app.Activity;
import android.content.Context;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.calnetec.AppController;
import com.calnetec.qicaijia.R;
import com.calnetec.qicaijia.ActivityRegistry;

public class ProgressSwipeActivity extends Activity implements View.OnTouchListener, ImagePickCallback{
	
	/**
	 * Thresholds for a close gesture: velocity in pixels per second (see computeVelocity),
	 * distance and allowed vertical drift in raw screen pixels.
	 */
	private static final int MIN_VELOCITY = 300;
	private static final int MIN_DISTANCE = 150;
	private static final int MAX_OFFSET = 100;
	public Activity activity;
	public Context context;




	private float downX;
	private float upX;
	private float downY;
	private float upY;
	private VelocityTracker velocityTracker;
	/**
	 * Cleared by dismissProgress so the delayed ShowProgressTask, which checks it, won't show the
	 * dialog after loading has ended.
	 */
	boolean dialogAllowed = true;
	private Handler handler = new Handler();
	
	private void trackMovement(MotionEvent e){
		if(velocityTracker == null){
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(e);
	}

	private void releaseTracker(){
		// Recycling hands the tracker back to the platform pool; nulling it makes the next
		// trackMovement obtain a fresh one.
		velocityTracker.recycle();
		velocityTracker = null;
	}

	private int computeVelocity(){
		int velocity = 0;
		// Units of 1000 give pixels per second; the absolute value drops direction, which onTouch
		// takes from the sign of the distance instead.
		velocityTracker.computeCurrentVelocity(1000);
		velocity = (int)velocityTracker.getXVelocity();
		return Math.abs(velocity);
	}
	
	ProgressDialog progressDialog;

	public void dismissProgress() {
		dialogAllowed  = false;
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	public void onImageUri(Uri uri) {

	}

	@Override
	public void onImagePath(String path) {

	}


	public void showFailure() {
		if (progressDialog != null && activity != null ){
			progressDialog.setMessage(activity.getString(R.string.progress_fail));
			progressDialog.setCanceledOnTouchOutside(true);
		}

	}

	@Override
	public void onCropUri(Uri uri) {

	}

	@Override
	public void onCancel() {

	}


	@Override
	public ImagePickOptions getConfig() {
		return null;
	}

	@Override
	public Activity getActivity() {
		
		return ProgressSwipeActivity.this;
	}

	
	
	protected void closeWithAnimation(){
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BitmapLoader.handleActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		closeWithAnimation();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.progress));
		progressDialog.setCanceledOnTouchOutside(false);
		// The dialog appears only if dialogAllowed is still true a second later.
		handler.postDelayed(new ShowProgressTask(ProgressSwipeActivity.this), 1000);

	}
	
	@Override
	protected void onDestroy() {
		// getConfig returns null here, so the output is cleared only when a subclass supplies
		// options.
		if (getConfig() != null )
			BitmapLoader.clearOutput(getConfig().outputUri);
		super.onDestroy();
        ActivityRegistry.getInstance().unregister(activity);
        activity = null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AVAnalytics.onPause(activity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AVAnalytics.onResume(activity);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
        ActivityRegistry.getInstance().register(activity);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean result = false;
		int velocity = 0;
		trackMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			// Returning true for the down event keeps the gesture's later events coming to this
			// listener.
			result = true;
			break;
			
		case MotionEvent.ACTION_UP:
			upX = event.getRawX();
			upY = event.getRawY();
			result = false;
			int offsetY = (int)(upY - downY); 
			// More than 100 pixels of vertical travel counts as a scroll, not a swipe back.
			if (offsetY > MAX_OFFSET || offsetY < -MAX_OFFSET)
				break;
			int distance = (int)(upX - downX);
			velocity = computeVelocity();
			// Only rightward swipes pass: down at x=100 and up at x=300 gives distance 200, above
			// 150, and the horizontal speed must also exceed 300.
			if (distance > MIN_DISTANCE && velocity > MIN_VELOCITY){
				AppController.getInstance();
				AppController.log("distance=" + distance);
				closeWithAnimation();
			}
			
			releaseTracker();
			break;
		default:
			break;
		}
		return result;
	}
	
}
