/*
 * Carries out logout from the confirmation dialog: it closes the dialog, clears the saved user id,
 * opens the login screen and finishes both the home and settings screens.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.PushService;
import com.calnetec.util.PreferenceHelper;

class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final Dialog dialog;
    
    LogoutClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Reads the stored uid, so it has to run before the uid is saved as 0 below.
        PushService.a(activity.activity, "user_" + PreferenceHelper.getInstance().getUid());
        com.avos.avoscloud.at.a().M();
        PreferenceHelper.getInstance().saveInt("uid", 0);
        activity.startActivity(new Intent(activity.activity, LoginActivity.class));
        // MainActivity and HomeActivity are reached through static instance fields, which must be
        // set by this point.
        MainActivity.instance.userId = 0;
        HomeActivity.instance.finish();
        activity.finishWithAnimation();
    }

}
