/*
 * Lets a bound client start, stop and watch the APK download by reading and writing fields of the
 * DownloadService it wraps. startDownload hands the work to the thread pool through
 * DownloadStartRunnable, which calls runDownload.
 */
package com.calnetec.service;

import android.os.Binder;

import com.calnetec.util.ProgressCallback;
import com.calnetec.util.ThreadPoolUtils;

/**
 * Binder controlling the download service
 */
public class DownloadBinder extends Binder {
    final DownloadService service;

    public DownloadBinder(DownloadService service) {
        this.service = service;
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // Calls made while the service's thread is still alive do nothing, so two downloads are
        // not started side by side.
        if (null == service.thread || !service.thread.isAlive()) {
            service.progress = 0;
            if (DownloadService.reportProgress) {
                service.resetNotification();
            }
            ThreadPoolUtils.execute(new DownloadStartRunnable(this));
        }
    }

    /**
     * 设置下载进度回调
     */
    public void setProgressListener(ProgressCallback listener) {
        service.progressListener = listener;
    }

    /**
     * 停止下载
     */
    public void stopDownload() {
        // Only raises the flag; the download loop sees it after its next write and stops.
        service.finished = true;
    }

    /**
     * 获取当前的下载进度
     */
    public int getProgress() {
        return service.progress;
    }

    /**
     * 判断当前是否下载完毕
     *
     * @return true 下载完毕，false 未下载完毕
     */
    public boolean isFinished() {
        return service.finished;
    }

    /**
     * 是否自动下载
     */
    public boolean isAutoInstall() {
        return service.autoInstall;
    }

    public void sendStatusMessage() {
        service.handler.sendEmptyMessage(2);
    }
}
