/*
 * Supplies the three bill pages of a view pager: each page is a month-list fragment built on
 * demand for one of the three titled categories and the month held statically by the account
 * screen.
 */
package com.calnetec.qicaijia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 账单信息切换适配器
 */
public class AccountPagerAdapter extends FragmentStatePagerAdapter {

  final AccountActivity activity;

  private final String[] titles = {"本月收入", "本月支出", "本月欠费"};

  public AccountPagerAdapter(AccountActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  // 页面对应的Fragment
  @Override
  public Fragment getItem(int position) {
    // Positions 0 to 2 become types 1 to 3, so the title order and the fragment type stay aligned.
    return MonthListFragment.newInstance(position + 1, AccountActivity.currentMonth);
  }

  // 页面数量
  @Override
  public int getCount() {
    return titles.length;
  }

  // 页面标题
  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }
}
