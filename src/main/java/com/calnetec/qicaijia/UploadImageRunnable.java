/*
 * Wraps one image upload for a background thread, calling the task screen's uploadImage with the
 * file path and a URL built from uploadPath.
 */
package com.calnetec.qicaijia;

import com.calnetec.util.AppUtils;

class UploadImageRunnable implements Runnable {


    final TaskActivity activity;
    final String path;

    UploadImageRunnable(TaskActivity activity, String filePath) {
        this.activity = activity;
        this.path = filePath;
    }

    @Override
    public void run() {
        // selectedPicIndex is read when run executes, not when the runnable is built.
        activity.uploadImage(path, AppUtils.buildApiUrl(activity.uploadPath), activity.selectedPicIndex);
    }
}
