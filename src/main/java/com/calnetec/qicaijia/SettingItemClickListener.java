/*
 * Routes taps on settings rows: the about row opens AboutActivity with a slide-in transition, the
 * version row runs a manual update check, and other views do nothing.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.util.AppUpdater;

class SettingItemClickListener implements View.OnClickListener {

    final SettingActivity activity;
    
    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_about:
                activity.startActivity(new Intent(activity.activity, AboutActivity.class));
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.li_version:
                // getInstance is called again after resetInstance, so checkUpdate runs on whatever
                // instance the reset leaves in place.
                AppUpdater.getInstance(activity.activity).resetInstance(activity.activity);
                AppUpdater.getInstance(activity.activity).checkUpdate(true);
                break;
            default:
                break;
        }
    }
    
}
