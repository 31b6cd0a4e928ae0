/*
 * Drives a ViewPager found in an activity, with its own adapter, indicator listener and timed
 * autoplay. The adapter and the page listener write the image list, page ids and indicators into
 * this controller's package-visible fields, which ControllerPagerAdapter, ControllerPageListener,
 * AutoPlayTask and ControllerHandler then read. Autoplay runs AutoPlayTask on a background
 * scheduler thread, which updates currentIndex and messages the handler, so the pager itself is
 * changed only by the handler.
 */
package com.calnetec.view.cycleview;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.calnetec.view.DotIndicatorView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerController {
	
	ViewPager viewPager;
	
	List<ImageView> imageViews;
	
	List<Integer> pageIds ;
	
	List<DotIndicatorView> indicators;
	
	private ScheduledExecutorService scheduler;
	
	int currentIndex = 0 ;

	/**
	 * The handler binds to the looper of the thread that builds the controller, so page turns
	 * happen on that thread.
	 */
	Handler handler = new ControllerHandler(this);

	public BannerController(Activity activity,int id){
		viewPager = (ViewPager)activity.findViewById(id);
	}
	
	public void startAutoPlay(){
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// First tick after 1 second, then every 5 seconds; an adapter must be set first, since
		// AutoPlayTask divides by the image count.
		scheduler.scheduleAtFixedRate(new AutoPlayTask(this), 1,5, TimeUnit.SECONDS);
	}
	
	public void setCountAdapter(int count,List<ImageView> imageViews){
		viewPager.setAdapter(new ControllerPagerAdapter(this, count, imageViews));
	}
	
	public void setIndicators(List<DotIndicatorView> indicators){
		viewPager.setOnPageChangeListener(new ControllerPageListener(this,indicators));
	}
	
	public void setIdAdapter(List<Integer> pageIds, List<ImageView> imageViews){
		viewPager.setAdapter(new ControllerPagerAdapter(this, pageIds, imageViews));
	}
	
	public void stopAutoPlay(){
		// Needs a prior startAutoPlay, which creates the scheduler.
		scheduler.shutdown();
	}

}
