/*
 * Downloads the update APK on a worker thread into a ".tmp" file and renames it to the APK path
 * once the file reaches the server's Content-Length, reporting through the owning DownloadService.
 * It shares the static paths and the reportProgress switch with DownloadService, and writes
 * progress, lastProgress and finished on the instance. Messages to the service handler use 1 for
 * progress (percent in arg1), 0 for a finished APK and 3 for a failed connection or write. The
 * finished flag also lets DownloadBinder.stopDownload end the loop after the next written buffer.
 */
package com.calnetec.service;

import android.os.Environment;
import android.os.Message;

import com.calnetec.util.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Runnable of apk downloading
 */
class ApkDownloadRunnable implements Runnable {
    final DownloadService downloadService;

    ApkDownloadRunnable(DownloadService downloadService) {
        this.downloadService = downloadService;
    }

    @Override
    public void run() {
        try {
            // Only when external storage is mounted is downloadDir moved under the app directory;
            // otherwise the value DownloadService already holds is used.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                DownloadService.downloadDir = PreferenceHelper.appDirPath
                        + "updateApk/";
            }
            File fileDir = new File(DownloadService.downloadDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            DownloadService.apkFilePath = DownloadService.downloadDir
                    + PreferenceHelper.apkFileName;
            File apkFile = new File(DownloadService.apkFilePath);
            // An APK already at the target path skips the network and is reported as finished at
            // once, in the else branch.
            if (!apkFile.exists()) {
                File tmpFile = new File(DownloadService.apkFilePath
                        + ".tmp");
                long length = 0;
                URL url = new URL(downloadService.downloadUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                // Asking for identity encoding keeps the body uncompressed, so the bytes written
                // can match Content-Length and the final length check can pass.
                urlConnection.setRequestProperty("Accept-Encoding",
                        "identity");
                urlConnection.connect();
                length = urlConnection.getContentLength();
                InputStream inSt = urlConnection.getInputStream();
                tmpFile = new File(DownloadService.apkFilePath
                        + ".tmp");
                FileOutputStream fos = new FileOutputStream(tmpFile);
                int bytesRead = 0;
                int count = 0;
                byte[] buffer = new byte[1024];
                while (true) {
                    bytesRead = inSt.read(buffer);
                    count += bytesRead;

                    // 报告下载进度
                    if (DownloadService.reportProgress) {
                        // Percent of bytes received: 51200 of 102400 gives 50.
                        downloadService.progress = (int) ((float) count / length * 100);
                        Message msg = downloadService.handler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = downloadService.progress;
                        // Throttles updates, so a message and a listener call go out only when
                        // progress has risen by at least one point since the last one sent.
                        if (downloadService.progress >= downloadService.lastProgress + 1) {
                            //发送通知
                            downloadService.handler.sendMessage(msg);
                            downloadService.lastProgress = downloadService.progress;

                            if (downloadService.progressListener != null) {
                                downloadService.progressListener
                                        .onProgress(downloadService.progress);
                            }
                        }
                    }

                    if (bytesRead <= 0) {
                        // If the stream ends before Content-Length bytes arrive, the file stays as
                        // .tmp, no message 0 is sent and finished stays false.
                        if (tmpFile.length() >= length) {
                            tmpFile.renameTo(apkFile);
                            downloadService.handler.sendEmptyMessage(0);
                            downloadService.finished = true;
                        }
                        break;
                    }
                    fos.write(buffer, 0, bytesRead);
                    // 检查终止标志
                    if (downloadService.finished) {
                        break;
                    }
                }
                fos.close();
                inSt.close();
            } else {
                downloadService.handler.sendEmptyMessage(0);
                downloadService.finished = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            downloadService.handler.sendEmptyMessage(3);
        } catch (IOException e) {
            e.printStackTrace();
            downloadService.handler.sendEmptyMessage(3);
        }
    }
}
