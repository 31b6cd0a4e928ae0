package com.calnetec.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.calnetec.qicaijia.R;
import com.calnetec.receiver.BroadReceiver;
import com.calnetec.util.ProgressCallback;

import java.io.File;

/**
 * Downloads the new apk (url from the binding intent's "url" extra) and shows the progress as a
 * notification; a tap on it broadcasts "update", which brings the download dialog back. When the
 * file is complete the notification offers the install, which starts at once if autoInstall.
 */
public class DownloadService extends Service {

	/**
	 * One id for progress, finished and failed, so each state replaces the previous notification.
	 */
	private static final int NOTIFICATION_ID = 1001;
	private static final String CHANNEL_ID = "app_update";

	/** Folder of the apk; ApkDownloadRunnable points it at the app folder when storage is mounted. */
	static String downloadDir;
	/**
	 * Read by installIntent; it must be set before message 0 or before a tap on the finished
	 * notification.
	 */
	static String apkFilePath;
	/** Whether progress goes to the notification and the progress listener. */
	static boolean reportProgress = true;

	String downloadUrl;
	int progress;
	int lastProgress;
	ProgressCallback progressListener;
	boolean finished;
	boolean autoInstall = true;
	Thread thread;

	private NotificationManager notificationManager;

	/** what 0: file complete, 1: progress in arg1, 2: show the current state again, 3: failed. */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showFinished();
				if (progressListener != null) {
					progressListener.onProgress(100);
				}
				if (autoInstall) {
					// Started from a service, which is why installIntent adds
					// FLAG_ACTIVITY_NEW_TASK.
					startActivity(installIntent());
				}
				break;
			case 1:
				showProgress(msg.arg1);
				break;
			case 2:
				if (finished) {
					showFinished();
				} else {
					showProgress(progress);
				}
				break;
			case 3:
				// Reuses the same id, so the ongoing progress notice is replaced; it has no
				// content intent.
				notificationManager.notify(NOTIFICATION_ID,
						newBuilder().setContentText("下载失败").setAutoCancel(true).build());
				if (progressListener != null) {
					progressListener.onProgress(-1);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Used when external storage is not mounted.
		downloadDir = getFilesDir().getAbsolutePath() + "/updateApk/";
	}

	@Override
	public IBinder onBind(Intent intent) {
		downloadUrl = intent.getStringExtra("url");
		// Defaults to true; AppUpdater's intent sets only "url", so its downloads install as soon
		// as they finish.
		autoInstall = intent.getBooleanExtra("auto_install", true);
		return new DownloadBinder(this);
	}

	/**
	 * Starts the download on its own thread.
	 */
	void runDownload() {
		// Clearing finished makes message 2 show progress again until the new run completes.
		finished = false;
		lastProgress = 0;
		thread = new Thread(new ApkDownloadRunnable(this));
		thread.start();
	}

	/**
	 * Shows the notification at 0 percent.
	 */
	void resetNotification() {
		lastProgress = 0;
		showProgress(0);
	}

	private void showProgress(int percent) {
		Intent intent = new Intent(this, BroadReceiver.class);
		intent.setAction("update");
		// FLAG_IMMUTABLE is required from Android 12; UPDATE_CURRENT reuses and refreshes the
		// existing PendingIntent.
		PendingIntent pending = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = newBuilder()
				.setContentText("正在下载新版本 " + percent + "%")
				.setProgress(100, percent, false)
				.setOngoing(true)
				.setContentIntent(pending);
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}

	private void showFinished() {
		PendingIntent pending = PendingIntent.getActivity(this, 0, installIntent(),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = newBuilder()
				.setContentText("下载完成，点击安装")
				.setAutoCancel(true)
				.setContentIntent(pending);
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}

	private Intent installIntent() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkFilePath)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	private Notification.Builder newBuilder() {
		Notification.Builder builder;
		// Channels exist from Android 8; creating an existing channel id again does not make a
		// second channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					"应用更新", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		return builder.setSmallIcon(R.drawable.logo).setContentTitle(getString(R.string.app_name));
	}
}
