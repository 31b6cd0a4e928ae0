/*
 * Supplies the pages of the post center pager, each an appraisal post fragment for the screen's
 * uid. Every created page is stored back on the activity so the activity can reach it.
 */
package com.calnetec.qicaijia;

import android.support.v4.app.Fragment;

public class ApprpostPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    @Override
    public Fragment getItem(int position) {
        // Position 0 builds type 2 into firstPage; any other position builds type 2 - position, so
        // position 1 gives type 1 in secondPage.
        if (position == 0) {
            activity.firstPage = AppraisalPostFragment.createInstance(2 - position,
                    activity.uid);
            return activity.firstPage;
        } else {
            activity.secondPage = AppraisalPostFragment.createInstance(2 - position,
                    activity.uid);
            return activity.secondPage;
        }
    }

    private final String[] titles = new String[]{"","",};
    final ApprpostCenterActivity activity;

    public ApprpostPagerAdapter(ApprpostCenterActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count comes from the title array's length, which is two.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
