/*
 * Hosts two AppraisalPostFragment pages in a tabbed ViewPager and opens on the tab given by the
 * "type" extra. Image-picker results are routed to whichever page is showing. The pager and type
 * fields are public static, so they can be reached without an instance while the screen lives.
 * onDestroy clears pager, so any reader must expect null after that.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.calnetec.picker.BitmapLoader;

public class ApprpostCenterActivity extends SwipeDialogActivity {

	private PagerSlidingTabStrip tabStrip;
	public static ViewPager pager;
	private ApprpostPagerAdapter adapter;
	int uid = 0;
	public static int type = 0;
	AppraisalPostFragment firstPage ;
	AppraisalPostFragment secondPage ;
	
	final void close() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The current tab index picks the receiver: index 0 goes to firstPage, and every other
		// index goes to secondPage.
		if(pager.getCurrentItem() == 0){
			BitmapLoader.handleActivityResult(firstPage, requestCode, resultCode, data);
		}else{
			BitmapLoader.handleActivityResult(secondPage, requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		close();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_center);

		activity = this;
		ActivityRegistry.getInstance().register(activity);
		TextView titleText = (TextView)findViewById(R.id.title);
		titleText.setText("投诉表扬");
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
		
		pager = (ViewPager) findViewById(R.id.pager);
		adapter = new ApprpostPagerAdapter(this, getSupportFragmentManager());
		
		Intent intent = getIntent();
		uid = intent.getIntExtra("uid", 0);
		// type is also the starting tab index, used by setCurrentItem below; a missing extra gives
		// 0 and opens the first tab.
		type = intent.getIntExtra("type", 0);
		
		
		pager.setAdapter(adapter);
		
		tabStrip.setIndicatorColor(getResources().getColor(R.color.green_bd));
		tabStrip.setTextColor(getResources().getColor(R.color.green_bd));
		tabStrip.setTabPaddingLeftRight(18);
		// The strip builds its tabs from the pager's adapter, so it is bound only after
		// setAdapter.
		tabStrip.setViewPager(pager);
		
		pager.setCurrentItem(type);
		
		LinearLayout backButton = (LinearLayout)findViewById(R.id.header_left);
		backButton.setOnClickListener(new ApprpostCenterClickListener(this));

		findViewById(R.id.li_taskcenter).setOnTouchListener(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the static reference keeps the destroyed screen's views from being held; static
		// readers see null from here on.
		pager = null;
	}
}
