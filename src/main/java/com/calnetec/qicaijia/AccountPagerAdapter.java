package com.calnetec.qicaijia;

import android.support.v4.app.Fragment;
import android.support.v4.app.bh;
import android.support.v4.app.bx;

/**
 * 账单信息切换适配器
 */
public class AccountPagerAdapter extends bx {

  final AccountActivity activity;

  private final String[] titles = {"本月收入", "本月支出", "本月欠费"};

  public AccountPagerAdapter(AccountActivity activity, bh fm) {
    super(fm);
    this.activity = activity;
  }

  // 页面对应的Fragment
  @Override
  public Fragment a(int position) {
    // Fragment types start at 1, so page 0 loads type 1; all pages use the same month.
    return MonthListFragment.newInstance(position + 1, AccountActivity.currentMonth);
  }

  // 页面数量
  @Override
  public int b() {
    // Page count follows the title array; adding a page needs a title here.
    return titles.length;
  }

  // 页面标题
  @Override
  public CharSequence c(int position) {
    return titles[position];
  }
}
