/*
 * Fragment that shows a banner carousel with dot indicators, optional looping and timed autoplay.
 * onCreateView must run before setBanners, which fills imageViews, builds one indicator per real
 * page, attaches BannerPagerAdapter and selects the start page. In loop mode the caller's list is
 * expected to carry an extra page at each end: onPageSelected maps a landing on either end page to
 * its matching real page, and onPageScrollStateChanged jumps there without animation once
 * scrolling stops. Autoplay runs AutoScrollTask through the handler, which reads dragging,
 * lastTouchTime and currentPosition from this fragment.
 */
package com.calnetec.view.cycleview;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnetec.model.Banner;
import com.calnetec.qicaijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限轮公告
 */
@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	/** 父布局 **/
	private FrameLayout contentLayout;

	/** 轮播视图 **/
	BaseViewPager viewPager;

	/** 指示器 **/
	private LinearLayout indicatorLayout;

	/** 图片视图列表 **/
	List<ImageView> imageViews = new ArrayList<ImageView>();

	/** 指示器数组 **/
	private ImageView[] indicators;

	/** 协助器 **/
	ContextHandler handler;

	/** 广告轮事件监听器 **/
	BannerListener clickListener;

	/** 图片轮自动轮换间隔时间(毫秒) **/
	int intervalMillis = 5000;

	/** 当前位置 **/
	int currentPosition = 0;

	/** 轮播数据 **/
	private List<Banner> banners;

	/** 自动轮换进行标识,拖住期间为true **/
	boolean dragging = false;

	/** 是否开启循环效果 **/
	private boolean loopEnabled = false;

	/** 自动轮询开启标志 **/
	boolean autoPlayEnabled = false;

	/** 上次滑动时间 **/
	long lastTouchTime = 0;

	/** 滚动消息 **/
	int scrollMessage = 100;

	/** 重置消息 **/
	int resetMessage = 101;

	/** 适配器 **/
	private BannerPagerAdapter pagerAdapter;
	
	/** 滑动冲突 **/
	private BaseViewPager scrollablePager;

	/** 自动轮询任务 **/
	final Runnable autoPlayTask;

	public CycleViewPager() {
		super();
		// Created once, so removeCallbacks in AutoScrollHandler finds and cancels this same
		// Runnable.
		autoPlayTask = new AutoScrollTask(this);
	}

	/**
	 * 更新指示器
	 * 
	 * @param selectedItem
	 */
	private void updateIndicators(int selectedItem) {
		// Every dot is reset to the off image before one is switched on, so the previous dot needs
		// no tracking.
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setImageResource(R.drawable.umeng_socialize_follow_off);
		}
		// Guards a selection past the last dot, as with updateIndicators(0) when loop mode leaves
		// no indicators.
		if (indicators.length > selectedItem) {
			indicators[selectedItem].setImageResource(R.drawable.umeng_socialize_follow_on);
		}
	}

	/**
	 * 横向居中指示器
	 */
	public void centerIndicators() {
		// The bottom and center rules take effect only while the indicator layout's parent is a
		// RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorLayout.setLayoutParams(layoutParams);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		int imageCount = imageViews.size();
		// Without loop mode the page index is used as the dot index.
		currentPosition = position;
		// Loop mode with 5 pages (3 real): landing on page 0 sets currentPosition 3, page 4 sets
		// 1, and the dot shown is currentPosition - 1, so pages 1 to 3 light dots 0 to 2.
		if (loopEnabled) {
			if (position == 0) {
				currentPosition = imageCount - 2;
			} else if (position == imageCount - 1) {
				currentPosition = 1;
			}
			position = currentPosition - 1;
		}
		updateIndicators(position);
	}

	/**
	 * Lock pager.
	 * @param pager
	 *            the pager
	 */
	public void lockPager(BaseViewPager pager) {
		// A null pager is ignored.
		if (pager != null) {
			pager.setScrollable(false);
		}
	}

	/**
	 * Set banners data & event handle.
	 * @param bannerItems
	 *            the banner items
	 * @param banners
	 *            the banners
	 * @param clickListener
	 *            the click listener
	 */
	public void setBanners(List<ImageView> bannerItems, List<Banner> banners, BannerListener clickListener) {
		// Starts at the first page.
		setBanners(bannerItems, banners, clickListener, 0);
	}

	/**
	 * 设置图片
	 * @param bannerItems
	 * @param banners
	 * @param clickListener
	 * @param currentItem
	 */
	public void setBanners(List<ImageView> bannerItems, List<Banner> banners, BannerListener clickListener,
			int currentItem) {
		this.clickListener = clickListener;
		this.banners = banners;
		// 清空现有数据
		imageViews.clear();
		// 如果图片数据为空则隐藏父容器
		if (bannerItems.size() == 0) {
			// Empty input hides the whole carousel and returns before the indicators or the
			// adapter are touched.
			contentLayout.setVisibility(View.GONE);
			return;
		}
		// 添加图片
		for (ImageView bannerItem : bannerItems) {
			// Copies the items into the fragment's own list, which the adapter and the autoplay
			// code read.
			imageViews.add(bannerItem);
		}
		// 指示器
		indicators = new ImageView[bannerItems.size()];
		if (loopEnabled) {
			// Loop mode leaves out the two end pages, so 5 items give 3 dots; loop mode therefore
			// needs at least two items.
			indicators = new ImageView[bannerItems.size() - 2];
		}
		// 清空指示器
		indicatorLayout.removeAllViews();
		for (int i = 0; i < indicators.length; i++) {
			// Dots are added in order, so the dot at index i of indicators is the i-th child of
			// the indicator layout.
			View tempView = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
			indicators[i] = (ImageView) tempView.findViewById(R.id.image_indicator);
			indicatorLayout.addView(tempView);
		}
		// 指示器
		if (this.banners.size() == 1 || this.banners.size() == 0) {
			// Zero or one banner hides the dots; this is judged by the banners list, not by
			// bannerItems.
			indicatorLayout.setVisibility(View.GONE);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
		pagerAdapter = new BannerPagerAdapter(this);
		// 当前指示器
		updateIndicators(0);
		// Keeps up to 3 pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);
		// 判断是否设置了有效值
		int position = 0;
		// An out-of-range start item falls back to 0; for example, currentItem 7 with 5 items
		// starts at 0.
		if (currentItem >= 0 && currentItem < bannerItems.size()) {
			position = currentItem;
		}
		// 当前索引
		if (loopEnabled) {
			// Loop mode steps past the leading end page, so real page 0 is pager page 1.
			position++;
		}
		viewPager.setCurrentItem(position);
	}

	/**
	 * 循环播放标志
	 * @param loopEnabled
	 */
	public void setLoopEnabled(boolean loopEnabled) {
		this.loopEnabled = loopEnabled;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// While this flag is set, AutoScrollHandler skips the automatic page turn.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			dragging = true;
		} else {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (scrollablePager != null) {
					scrollablePager.setScrollable(true);
				}
				// Restarts the touch clock, so AutoScrollTask waits the interval less 500 ms
				// before the next automatic turn.
				lastTouchTime = System.currentTimeMillis();
				// Jumps without animation to the position set in onPageSelected(), so landing on an end page
				// moves to its real page.
				viewPager.setCurrentItem(currentPosition, false);
			}
			dragging = false;
		}
	}

	/**
	 * 自动轮询
	 * @param autoPlayEnabled
	 *            the new auto play
	 */
	public void setAutoPlay(boolean autoPlayEnabled) {
		this.autoPlayEnabled = autoPlayEnabled;
		if (autoPlayEnabled) {
			// Only the first tick is posted; each tick reschedules itself through
			// AutoScrollHandler, and turning autoplay off ends the chain at the next tick.
			handler.postDelayed(autoPlayTask, intervalMillis);
		}
	}

	/**
	 * 获取循环播放标志
	 * @return the loop enabled
	 */
	public boolean isLoopEnabled() {
		return loopEnabled;
	}

	/**
	 * 设置轮播间隔
	 * @param interval
	 */
	public void setInterval(int interval) {
		// Read at each rescheduling, so a new value applies from the next tick.
		this.intervalMillis = interval;
	}

	/**
	 * 设置是否可滑动
	 * @param scrollable
	 */
	public void setScrollable(boolean scrollable) {
		viewPager.setScrollable(scrollable);
	}

	/**
	 * 获取自动轮询标志
	 * @return the auto play
	 */
	public boolean isAutoPlay() {
		return autoPlayEnabled;
	}

	/**
	 * 组件高度全屏
	 */
	public void matchParentHeight() {
		// Changes the existing layout params in place, so the fragment's view must already exist.
		getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		refreshBanners();
	}

	/**
	 * Refresh banners.
	 */
	public void refreshBanners() {
		// Does nothing before the first non-empty setBanners, which creates the adapter.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 隐藏容器视图
	 */
	public void hideContent() {
		contentLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示容器视图
	 */
	public void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取图片展示视图
	 * @return the view pager
	 */
	public BaseViewPager getViewPager() {
		return this.viewPager;
	}

	/**
	 * 获取轮播真实索引
	 * @return the real position
	 */
	public int getRealPosition() {
		// A single banner always reports 1; otherwise it is the pager position, which in loop mode
		// counts the real pages from 1.
		return banners.size() == 1 ? 1 : currentPosition;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the container argument goes unused.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_contet, null);
		viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
		contentLayout = (FrameLayout) view.findViewById(R.id.layout_viewager_content);
		// The handler is created here, so setAutoPlay must come after onCreateView.
		handler = new AutoScrollHandler(this, getActivity());
		return view;
	}

}
