/*
 * Task centre: pages of tasks in a ViewPager under a tab strip. The selected tab lives in the
 * static currentType, which is taken from the intent on create, saved on pause and restored on
 * refresh. The public static needRefresh flag makes the next resume rebuild the pages. Each resume
 * also checks a stored pay-failure flag; if it is set, the payback URL is requested under a
 * progress dialog that the listeners must close.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.astuetz.PagerSlidingTabStrip;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;

public class TaskCenterActivity extends SwipeDialogActivity {
	
	private PagerSlidingTabStrip tabStrip;
	private TaskCenterPagerAdapter pagerAdapter;
	/**
	 * Static, so it is shared across instances; it is set to null in onDestroy.
	 */
	public static ViewPager viewPager;
	public static int currentType = 0;
	public static boolean needRefresh = false;
	int userId =0;
	protected ProgressDialog progressDialog;

	/**
	 * Shows a blocking progress dialog that cannot be dismissed by the user; the payback listeners
	 * must close it. One still shown from an earlier resume is closed first.
	 */
	protected void showProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("请稍后");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_center);
		activity = this;
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		Intent intent = getIntent();
		userId = intent.getIntExtra("uid",0);
		// The type extra picks the opening tab, so 2 opens the third page; it is 0 when absent.
		currentType = intent.getIntExtra("type", 0);
		pagerAdapter = new TaskCenterPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setIndicatorColor(getResources().getColor(
				R.color.green_bd));
		tabStrip.setTextColor(getResources().getColor(
				R.color.green_bd));
		tabStrip.setTabPaddingLeftRight(18);
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(currentType);
		LinearLayout header_back = (LinearLayout) findViewById(R.id.header_left);
		header_back.setOnClickListener(new TaskCenterCloseClickListener(this));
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
		// Saves the visible page so a refresh on the next resume can return to it.
		currentType = viewPager.getCurrentItem();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(needRefresh) {
			pagerAdapter.notifyDataSetChanged();
			// Setting the adapter again after notifyDataSetChanged rebuilds the pages, and the
			// saved tab is restored afterwards.
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(currentType);
			// Cleared so that each request causes only one rebuild.
			needRefresh = false;
		}
		if(PreferenceHelper.getInstance().isTaskPayFail()) {
			// Runs on every resume for as long as the stored flag stays set.
			payBack(PreferenceHelper.getInstance().getPayBackTaskKey());
		}
	}

	public void payBack(String id) {
		
		showProgressDialog();
		final String url = AppUtils.buildApiUrl("payback?key=" + id);
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new TaskCenterDismissListener(this),
				new TaskCenterErrorListener(this));
		// The request is queued in the shared request queue under the tag payBack.
		AppController.getInstance().addToRequestQueueWithTag(request, "payBack");
	}
	
}
