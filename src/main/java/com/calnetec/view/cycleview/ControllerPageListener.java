/*
 * Keeps the controller's dot indicators and currentIndex in step with the selected page. The
 * constructor stores the indicators on the controller and hides a lone one; each selection
 * unfocuses the previous dot and focuses the new one.
 */
package com.calnetec.view.cycleview;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calnetec.view.DotIndicatorView;

import java.util.List;

public class ControllerPageListener implements ViewPager.OnPageChangeListener {
	
	private int previousPosition;
	
	final BannerController controller;
	
	public ControllerPageListener( BannerController controller, List<DotIndicatorView> indicators){
		this.controller=controller;
		previousPosition=0;
		controller.indicators=indicators;
		if(controller.indicators.size()==1){
			controller.indicators.get(0).setVisibility(View.GONE);
		}
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Pages beyond the indicator count change nothing, so currentIndex and the dots stay as
		// they were.
		if( position < controller.indicators.size() ){
			controller.currentIndex= position;
			controller.indicators.get(previousPosition).showNormal();
			controller.indicators.get(position).showFocused();
			previousPosition=position;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
