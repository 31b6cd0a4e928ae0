package com.calnetec.service;

class DownloadStatusRunnable implements Runnable {
    final DownloadBinder binder;

    DownloadStatusRunnable(DownloadBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.service.runDownload();
    }
}
