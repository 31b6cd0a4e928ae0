package com.calnetec.qicaijia;

import java.io.File;

/**
 * Deletes the picked image files that the repair form sent, once the form is gone.
 */
class UploadCleanupRunnable implements Runnable {

    final TaskActivity activity;

    UploadCleanupRunnable(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Same lock as uploadImage, so a send still in progress finishes first.
        synchronized (activity) {
            // uploadFiles must not be null here; files already gone are skipped, and a failed
            // delete is not reported.
            for (File file : activity.uploadFiles) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
