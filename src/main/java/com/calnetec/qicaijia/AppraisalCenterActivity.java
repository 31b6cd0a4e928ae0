/*
 * Hosts the task pages in a tabbed pager and keeps the selected tab across visits. onPause stores
 * the pager position in a static field, and the next onCreate opens on that tab. Other code can
 * set needsRefresh so that the next onResume rebuilds the pages.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

/**
 * 任务中心
 */
public class AppraisalCenterActivity extends SwipeDialogActivity {

	private PagerSlidingTabStrip tabs;
	/**
	 * Static, so it outlives the activity; it starts at the first tab.
	 */
	private static int currentPage = 0;
	public static boolean needsRefresh = false;
	/**
	 * Public and static, so it is reachable from outside; onDestroy clears it so it does not hold
	 * the destroyed view.
	 */
	public static ViewPager viewPager;
	private AppraisalPagerAdapter pagerAdapter;
	int uid = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_center);
		activity = this;

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);

		pagerAdapter = new AppraisalPagerAdapter(this,
				getSupportFragmentManager());
		
		Intent intent = this.getIntent();
		uid = intent.getIntExtra("uid", 0);

		viewPager.setAdapter(pagerAdapter);

		// 底部栏颜色
		tabs.setIndicatorColor(getResources().getColor(R.color.green_bd));

		// 文字颜色（PagerSlidingTabStrip 1.0.1 没有选中文字颜色）
		tabs.setTextColor(getResources().getColor(R.color.green_bd));

		// 间距大小
		tabs.setTabPaddingLeftRight(18);

		tabs.setViewPager(viewPager);
		viewPager.setCurrentItem(currentPage);

		// 设置返回按钮
		((LinearLayout) this.findViewById(R.id.header_left))
				.setOnClickListener(new AppraisalBackListener(this));

		((TextView) this.findViewById(R.id.title)).setText("");
		findViewById(R.id.li_taskcenter).setOnTouchListener(this);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		viewPager = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		currentPage = viewPager.getCurrentItem();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {
			pagerAdapter.notifyDataSetChanged();
			// Setting the adapter again after the change notice makes the pager recreate its
			// pages. The flag is then cleared so later resumes skip this step.
			viewPager.setAdapter(pagerAdapter);
			needsRefresh = false;
		}
	}
}
