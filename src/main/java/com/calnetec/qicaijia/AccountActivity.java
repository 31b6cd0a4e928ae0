/*
 * Shows account pages in tabs under a month navigator, and requests the community name and that
 * community's funds for the chosen month. updateMonth normalises the year and month fields and
 * writes the static currentMonth key that loadFunds sends, so updateMonth must run before
 * loadFunds, as it does in onCreate. The static type, read from the launch intent, picks the
 * starting tab.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.calnetec.util.AppUtils;
import com.calnetec.util.DateUtil;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

/**
 * 账户
 */
public class AccountActivity extends SwipeDialogActivity {

	private PagerSlidingTabStrip tabs;
	ViewPager viewPager;
	AccountPagerAdapter pagerAdapter;

	private LinearLayout monthLeftLayout;
	private LinearLayout monthRightLayout;
	private TextView leftMonthText;
	private TextView rightMonthText;
	private TextView monthText;
	private TextView fundsLabelText;
	TextView zoneNameText;
	TextView fundsText;

	private int userId = 0;
	private String yearMonth;
	private String yearText;
	private int zoneId;
	int month;
	private int year;
	/**
	 * Shared by all instances; it is set from the "type" extra in onCreate (0 when absent) and
	 * used as the initial tab index.
	 */
	public static int type = 0;
	/**
	 * Year followed by a two-digit month, written only by updateMonth.
	 */
	static String currentMonth;

	/**
	 * One listener serves both the left and the right month arrows.
	 */
	View.OnClickListener monthClickListener = new MonthNavClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		activity = this;
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new AccountPagerAdapter(this,
				getSupportFragmentManager());

		Intent intent = getIntent();
		userId = intent.getIntExtra("uid", 0);
		type = intent.getIntExtra("type", 0);

		viewPager.setAdapter(pagerAdapter);

		// 底部栏颜色
		tabs.setIndicatorColor(getResources().getColor(R.color.green_bd));

		// 文字颜色（PagerSlidingTabStrip 1.0.1 没有选中文字颜色）
		tabs.setTextColor(getResources().getColor(R.color.green_bd));

		// 间距大小
		tabs.setTabPaddingLeftRight(18);
		tabs.setTextSize(16);

		tabs.setViewPager(viewPager);
		viewPager.setCurrentItem(type);

		// 月份导航组件
		monthLeftLayout = (LinearLayout) findViewById(R.id.li_month_left);
		monthRightLayout = (LinearLayout) findViewById(R.id.li_month_right);
		leftMonthText = (TextView) findViewById(R.id.tv_month_left);
		rightMonthText = (TextView) findViewById(R.id.tv_month_right);
		monthText = (TextView) findViewById(R.id.tv_month);
		zoneNameText = (TextView) findViewById(R.id.tv_zone_name);
		fundsText = (TextView) findViewById(R.id.tv_funds);

		// 月份导航点击事件
		monthLeftLayout.setOnClickListener(monthClickListener);
		monthRightLayout.setOnClickListener(monthClickListener);

		year = Integer.parseInt(DateUtil.currentYear());
		// One is subtracted from DateUtil's month before normalising, so a result of 0 rolls back
		// to month 12 of the previous year.
		month = Integer.parseInt(DateUtil.currentMonth()) - 1;
		updateMonth();

		// 设置返回按钮
		((LinearLayout) this.findViewById(R.id.header_left))
				.setOnClickListener(new AccountClickListener(this));

		zoneId = PreferenceHelper.getInstance().getInt("zone_id");
		// 读取小区名称
		String url = AppUtils.buildApiUrl("zone" + "?id="
				+ zoneId);
		VolleyRequests.get(url, "zone",
				new AccountCommunityCallback(this, activity));
		loadFunds();
	}

	// 读取小区金额
	final void loadFunds() {
		String localPath = "zone_funds" + "?zone_id=" + zoneId
				+ "&month=" + currentMonth;
		String url = AppUtils.buildApiUrl(localPath);
		VolleyRequests.get(url, "funds",
				new AccountBalanceCallback(this, activity));
	}

	// 点击导航月份后更新页面
	final void updateMonth() {

		// 0 and 13 wrap into the neighbouring year, and months 1 to 9 get a leading zero, e.g.
		// month 3 gives year + "03".
		if (month < 10) {

			if (month == 0) {
				year = year - 1;
				month = 12;
				currentMonth = year + "" + month;
			} else {
				currentMonth = year + "0" + month;
			}

		} else {
			if (month == 13) {
				year = year + 1;
				month = 1;
				currentMonth = year + "0" + month;

			} else {
				currentMonth = year + "" + month;
			}
		}

		// The neighbour labels wrap too: month 12 shows 11 and 1, and month 1 shows 12 and 2.
		int leftMonth = month - 1;
		int rightMonth = month + 1;
		if (leftMonth == 0) {
			leftMonth = 12;
		}

		if (rightMonth == 13) {
			rightMonth = 1;
		}

		yearText = year + "";
		// The header text is not padded, so month 3 shows year + "3" while currentMonth holds year
		// + "03".
		yearMonth = yearText + "" + month + "";
		leftMonthText.setText(leftMonth + "");
		rightMonthText.setText(rightMonth + "");
		monthText.setText(yearMonth);
	}
}
