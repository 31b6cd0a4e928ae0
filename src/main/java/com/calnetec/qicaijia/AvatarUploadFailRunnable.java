package com.calnetec.qicaijia;

import com.calnetec.AppController;

/**
 * Runs on the main thread when the avatar file did not reach the server, and tells the user.
 */
class AvatarUploadFailRunnable implements Runnable {
    final ModifyInfoActivity activity;

    AvatarUploadFailRunnable(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only shows the message. The activity's avatar state is not changed here.
        AppController.showToast(activity, "修改头像失败");
    }
}
