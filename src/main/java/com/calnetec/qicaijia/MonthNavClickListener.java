/*
 * Moves AccountActivity one month back or forward. Each branch changes month and calls
 * updateMonth, then saves the current page in the static AccountActivity.type. It then resets the
 * pager's adapter, restores that page and calls loadFunds.
 */
package com.calnetec.qicaijia;

import android.view.View;

class MonthNavClickListener implements View.OnClickListener{
	
	final AccountActivity activity;

	MonthNavClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.li_month_left:
			try {
				activity.month -= 1;
				activity.updateMonth();
				// The page is read before setAdapter, because setAdapter moves the pager back to
				// page 0.
				AccountActivity.type=activity.viewPager.getCurrentItem();
				activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setAdapter(activity.pagerAdapter);
				activity.viewPager.setCurrentItem( AccountActivity.type);
				// loadFunds is called again after setAdapter, which replaces the pager's
				// adapter state.
				activity.loadFunds();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.li_month_right:
			try {
				activity.month += 1;
				activity.updateMonth();
				AccountActivity.type=activity.viewPager.getCurrentItem();
				activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setAdapter(activity.pagerAdapter);
				activity.viewPager.setCurrentItem(AccountActivity.type);
				activity.loadFunds();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
