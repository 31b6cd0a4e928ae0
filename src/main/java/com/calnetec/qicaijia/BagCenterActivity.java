/*
 * Shows a tabbed ViewPager backed by BagPagerAdapter in the shared task_center layout, with a back
 * area that finishes the screen. Any code can set the static needsRefresh flag, and the pages are
 * then rebuilt the next time the screen resumes. The static pager is cleared on destroy.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

public class BagCenterActivity extends SwipeDialogActivity {

	private PagerSlidingTabStrip tabStrip;
	public static ViewPager pager;
	private BagPagerAdapter adapter;
	int uid = 0;
	
	/**
	 * Read and cleared in onResume, so setting it true causes a single rebuild on the next resume.
	 */
	public static boolean needsRefresh = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_center);

		activity = this;
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
		
		pager = (ViewPager) findViewById(R.id.pager);
		adapter = new BagPagerAdapter(this, getSupportFragmentManager());
		
		Intent intent = getIntent();
		uid = intent.getIntExtra("uid", 0);
		
		pager.setAdapter(adapter);
		
		tabStrip.setIndicatorColor(getResources().getColor(R.color.green_bd));
		tabStrip.setTextColor(getResources().getColor(R.color.green_bd));
		tabStrip.setTabPaddingLeftRight(18);
		tabStrip.setViewPager(pager);
		
		LinearLayout backButton = (LinearLayout)findViewById(R.id.header_left);
		backButton.setOnClickListener(new FinishClickListener(this));
		
		TextView titleText = (TextView)findViewById(R.id.title);
		titleText.setText("小邮局");

		findViewById(R.id.li_taskcenter).setOnTouchListener(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static view reference lets the destroyed screen be collected; static
		// readers see null afterwards.
		pager = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting the adapter on the pager forces pages to be rebuilt after notifyDataSetChanged(); the
		// flag is cleared so the reload happens once per request.
		if(needsRefresh){
			adapter.notifyDataSetChanged();
			pager.setAdapter(adapter);
			needsRefresh = false;
		}
	}
	
	
}
