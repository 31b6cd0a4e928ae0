/*
 * Wraps a call to activity.uploadImages with the given items as a Runnable. The upload URL is
 * built from activity.uploadPage when run() executes, not when the runnable is constructed.
 */
package com.calnetec.qicaijia;

import com.calnetec.util.AppUtils;

import java.util.List;

class ImageUploadRunnable implements Runnable {
    final ModifyInfoActivity activity;
    final List items;

    ImageUploadRunnable(ModifyInfoActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.uploadImages(items, AppUtils.buildApiUrl(activity.uploadPage));
    }
}
