/*
 * Pages over CycleViewPager's image views, using each ImageView itself as the page object, so
 * isViewFromObject is an identity check and destroyItem just removes the view. A created page gets
 * a click listener only when the pager has a BannerListener set.
 */
package com.calnetec.view.cycleview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 轮播适配器
 */
class BannerPagerAdapter extends PagerAdapter {
	final CycleViewPager pager;
	BannerPagerAdapter(CycleViewPager pager) {
		super();
		this.pager=pager;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return pager.imageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createBannerView(container, position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Create banner view item.
	 * @param container
	 *            the container
	 * @param position
	 *            the position
	 * @return the object
	 */
	public View createBannerView(ViewGroup container, int position) {
		ImageView imageView = pager.imageViews.get(position);
		if (pager.clickListener != null) {
			imageView.setOnClickListener(new BannerItemClickListener(this));
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager drop and recreate every page on notifyDataSetChanged,
		// which is how refreshBanners redraws.
		return POSITION_NONE;
	}

}
