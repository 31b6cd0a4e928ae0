/*
 * Base activity that finishes with a slide animation when the user swipes rightward across a
 * listened-to view or presses back. It doubles as an image pick callback whose result hooks do
 * nothing and passes activity results to BitmapLoader. It reports the activity field to
 * ActivityRegistry on start and destroy and to analytics on pause and resume.
 */
package com.calnetec.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.calnetec.AppController;
import com.calnetec.qicaijia.R;
import com.calnetec.qicaijia.ActivityRegistry;

public class SwipeBackActivity extends Activity implements View.OnTouchListener, ImagePickCallback{
	
	private static final int MIN_VELOCITY = 300;
	private static final int MIN_DISTANCE = 150;
	private static final int MAX_OFFSET = 100;
	public Activity activity;




	private float downX;
	private float upX;
	private float downY;
	private float upY;
	private VelocityTracker velocityTracker;
	
	private void trackMovement(MotionEvent e){
		if(velocityTracker == null){
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(e);
	}

	private void releaseTracker(){
		velocityTracker.recycle();
		velocityTracker = null;
	}

	private int computeVelocity(){
		int velocity = 0;
		velocityTracker.computeCurrentVelocity(1000);
		velocity = (int)velocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	public void close(){
		finish();
		// Called right after finish so the given enter and exit animations replace the default
		// transition.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	
	@Override
	public void onImageUri(Uri uri) {

	}

	@Override
	public void onImagePath(String path) {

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
		
		return SwipeBackActivity.this;
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BitmapLoader.handleActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		close();
	}
	
	@Override
	protected void onDestroy() {
		// With getConfig returning null, this cleanup only runs in subclasses that override it.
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
		// Every event, down and up included, feeds the tracker so the velocity read at the up
		// event covers the gesture.
		trackMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			result = true;
			break;
			
		case MotionEvent.ACTION_UP:
			upX = event.getRawX();
			upY = event.getRawY();
			result = false;
			int offsetY = (int)(upY - downY); 
			// A vertical drift of, say, 120 pixels exceeds the 100 limit and ends handling without
			// closing.
			if (offsetY > MAX_OFFSET || offsetY < -MAX_OFFSET)
				break;
			int distance = (int)(upX - downX);
			velocity = computeVelocity();
			// Positive distance means a rightward swipe; closing needs both more than 150 pixels
			// of travel and more than 300 pixels per second.
			if (distance > MIN_DISTANCE && velocity > MIN_VELOCITY){
				AppController.getInstance();
				AppController.log("distance=" + distance);
				close();
			}
			
			releaseTracker();
			break;
		default:
			break;
		}
		return result;
	}
	
}
