/*
 * Runnable that DownloadBinder.startDownload hands to the thread pool; it calls runDownload on the
 * binder's service.
 */
package com.calnetec.service;

class DownloadStartRunnable implements Runnable {
    final DownloadBinder binder;

    DownloadStartRunnable(DownloadBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.service.runDownload();
    }
}
