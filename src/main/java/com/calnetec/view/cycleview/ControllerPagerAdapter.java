/*
 * Supplies the controller's image views as ViewPager pages, with the page count either fixed at
 * construction or equal to the page id list's size. Each constructor writes the image list, and in
 * id mode the id list, onto the shared controller, which AutoPlayTask later reads. Pages are the
 * ImageViews themselves, added to and removed from the pager directly.
 */
package com.calnetec.view.cycleview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class ControllerPagerAdapter extends PagerAdapter {
	final BannerController controller;
	private boolean useFixedCount =false;
	private int fixedCount;
	
	public ControllerPagerAdapter( BannerController controller,int count , List<ImageView> imageViews){
		this.controller=controller;
		useFixedCount = true;
		fixedCount = count;
		controller.imageViews=imageViews;
	}
	
	public ControllerPagerAdapter( BannerController controller,List<Integer> ids, List<ImageView> imageViews){
		this.controller=controller;
		useFixedCount = false;
		controller.pageIds = ids;
		controller.imageViews=imageViews;
	}
	
	@Override
	public void destroyItem(View view, int index, Object object) {
		((ViewPager)view).removeView((View)object);
	}

	@Override
	public int getCount() {
		return (useFixedCount)?fixedCount:controller.pageIds.size();
	}

	@Override
	public Object instantiateItem(View view, int index) {
		((ViewPager)view).addView(controller.imageViews.get(index));  
		return controller.imageViews.get(index);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view==obj;
	}

}
