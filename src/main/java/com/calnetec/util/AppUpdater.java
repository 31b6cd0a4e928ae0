package com.calnetec.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.qicaijia.R;
import com.calnetec.service.DownloadBinder;
import com.calnetec.service.DownloadService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the server's "version" record against the running version, offers the update and
 * follows the apk download of DownloadService in a progress dialog. One instance at a time; its
 * context (the screen that shows the dialogs) is set by getInstance and resetInstance.
 */
public class AppUpdater implements ProgressCallback {

	/**
	 * A single shared updater, guarded by the class lock in getInstance and releaseInstance.
	 */
	private static AppUpdater instance;

	private Context context;
	private String newVersion = "";
	private String downloadUrl = "";
	private String updateInfo = "";

	private DownloadBinder binder;
	private boolean bound = false;
	private ProgressDialog downloadDialog;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The listener is set before the download starts, so early progress is not missed.
			binder = (DownloadBinder) service;
			binder.setProgressListener(AppUpdater.this);
			binder.startDownload();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			binder = null;
		}
	};

	private AppUpdater(Context context) {
		this.context = context;
	}

	/**
	 * The context is used only when the instance is created; later callers need resetInstance to
	 * move the dialogs.
	 */
	public static synchronized AppUpdater getInstance(Context context) {
		if (instance == null) {
			instance = new AppUpdater(context);
		}
		return instance;
	}

	/**
	 * Shows the dialogs on this context from now on.
	 */
	public void resetInstance(Context context) {
		this.context = context;
	}

	/**
	 * Drops the dialogs and the binding; the next getInstance makes a new updater.
	 */
	public void releaseInstance() {
		if (downloadDialog != null && downloadDialog.isShowing()) {
			downloadDialog.dismiss();
		}
		downloadDialog = null;
		if (binder != null) {
			// The listener is cleared before unbinding, so no further progress reaches this
			// updater.
			binder.setProgressListener(null);
		}
		if (bound) {
			// Unbinds on the application context, the same context bindDownloadService binds on.
			context.getApplicationContext().unbindService(connection);
			bound = false;
		}
		synchronized (AppUpdater.class) {
			// Clears the static only if it still refers to this updater, so a newer instance is
			// kept.
			if (instance == this) {
				instance = null;
			}
		}
	}

	/**
	 * The running version name, "" if unknown.
	 */
	public String getCurrentVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Asks the server for the newest version. A newer one opens the update dialog (when not asked
	 * by the user, only if update tips are on); a manual check also tells when there is none.
	 */
	public void checkUpdate(final boolean manual) {
		VolleyRequests.get(AppUtils.buildApiUrl("version"), "version", new VolleyCallback(context, manual) {
			@Override
			public void onSuccess(String response) {
				try {
					// Only the first element of the array is read; an empty array throws
					// JSONException and is handled as an error.
					JSONObject obj = new JSONArray(response).getJSONObject(0);
					if (parseVersionInfo(obj).equals("update")) {
						if (manual || PreferenceHelper.getInstance().isUpdateTip()) {
							showUpdateDialog();
						}
					} else if (manual) {
						AppController.showToast(AppUpdater.this.context, "已是最新版本");
					}
				} catch (JSONException e) {
					// Parse errors go through onError, so a manual check shows the failure toast.
					onError(new VolleyError(e));
				}
			}

			@Override
			public void onError(VolleyError error) {
				if (manual) {
					AppController.showToast(AppUpdater.this.context, "检查更新失败，请稍后再试");
				}
			}
		});
	}

	/**
	 * Keeps the record's version, apk url and description; returns "update" when its version is
	 * newer than the running one, "latest" otherwise.
	 */
	public String parseVersionInfo(JSONObject obj) {
		newVersion = obj.optString("version");
		downloadUrl = obj.optString("url");
		updateInfo = obj.optString("content");
		// A missing "version" reads as "", worth 0, so it never beats a running version with any
		// nonzero part.
		return compareVersions(newVersion, getCurrentVersion()) > 0 ? "update" : "latest";
	}

	/**
	 * Compares dotted version names part by part as numbers ("1.10" is newer than "1.9").
	 */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		// Missing parts count as 0, so "1.2" equals "1.2.0"; for "1.10" against "1.9", 10 > 9
		// gives 1.
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int na = i < pa.length ? versionPart(pa[i]) : 0;
			int nb = i < pb.length ? versionPart(pb[i]) : 0;
			if (na != nb) {
				return na > nb ? 1 : -1;
			}
		}
		return 0;
	}

	private static int versionPart(String part) {
		// Keeps only the leading digits: "3-beta" gives 3, and "rc1" gives 0.
		String digits = part.replaceAll("\\D.*$", "");
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	/**
	 * Offers the new version: "立即更新" starts the download and shows its progress.
	 */
	public void showUpdateDialog() {
		// Dialogs need a live Activity; with an application context or a finishing screen nothing
		// is shown.
		if (!canShowDialog()) {
			return;
		}
		final Dialog dialog = new Dialog(context, R.style.mask_dialog);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false);
		((LinearLayout) layout.findViewById(R.id.li_confirm)).setPadding(40, 0, 40, 0);
		((TextView) layout.findViewById(R.id.win_title)).setText("发现新版本 v" + newVersion);
		((TextView) layout.findViewById(R.id.tv_more)).setText(updateInfo);
		TextView later = (TextView) layout.findViewById(R.id.win_cannel);
		later.setText("以后再说");
		later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView update = (TextView) layout.findViewById(R.id.win_sure);
		update.setText("立即更新");
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Binding is asynchronous, so the progress dialog that follows starts at 0 until
				// the connection arrives.
				bindDownloadService();
				showDownloadDialog();
			}
		});
		dialog.setContentView(layout);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
	}

	/**
	 * Binds DownloadService (through the application, so it works from any context); once bound
	 * the download starts and reports to this updater.
	 */
	public void bindDownloadService() {
		Context app = context.getApplicationContext();
		Intent intent = new Intent(app, DownloadService.class);
		intent.putExtra("url", downloadUrl);
		// bound records whether bindService succeeded, so releaseInstance unbinds only in that
		// case.
		bound = app.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Shows the download progress; "后台下载" hides it while the notification keeps counting.
	 */
	public void showDownloadDialog() {
		if (!canShowDialog()) {
			return;
		}
		downloadDialog = new ProgressDialog(context);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setTitle("正在下载新版本");
		downloadDialog.setMax(100);
		downloadDialog.setCancelable(true);
		// With a null listener the button just dismisses the dialog; the download goes on, as it
		// does after Back.
		downloadDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "后台下载", (android.content.DialogInterface.OnClickListener) null);
		downloadDialog.show();
		// Starts at the service's current percent, so reopening mid-download does not jump back to
		// 0.
		downloadDialog.setProgress(binder != null ? binder.getProgress() : 0);
	}

	/**
	 * Tells the user msg.
	 */
	public void requestUpdateInfo(String msg) {
		AppController.showToast(context, msg);
	}

	/**
	 * Download progress from DownloadService (any thread); 100, or -1 for a failed download, closes
	 * the dialog.
	 */
	@Override
	public void onProgress(final int progress) {
		// Posted to the main looper because DownloadService may call from another thread; the
		// dialog is touched only on the UI thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The dialog is null after releaseInstance or before any dialog was shown; the
				// progress is then dropped.
				if (downloadDialog == null) {
					return;
				}
				downloadDialog.setProgress(progress);
				if ((progress >= 100 || progress < 0) && downloadDialog.isShowing()) {
					downloadDialog.dismiss();
				}
			}
		});
	}

	private boolean canShowDialog() {
		return context instanceof Activity && !((Activity) context).isFinishing();
	}
}
