/*
 * Application subclass that sets up the process before any screen runs and then serves as the
 * shared access point for the rest of the app. onCreate first calls AVOSCloud.a with appId and
 * appKey plus the three b_2 calls, then stores this object in the static instance, creates the app
 * and cache folders on mounted external storage, and configures Universal Image Loader. Other code
 * reaches the one lazily built Volley RequestQueue through getInstance(), and tags let
 * cancelPendingRequests drop a group of requests at once. It also offers toast, network-state and
 * package-info helpers.
 */
package com.calnetec;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.b_2;
import com.calnetec.qicaijia.R;
import com.calnetec.util.AppUtils;
import com.calnetec.util.ImageCache;
import com.calnetec.util.OkHttpStack;
import com.calnetec.util.PreferenceHelper;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;

public class AppController extends Application {
  /**
   * Default tag for addToRequestQueue and the fallback for an empty tag, so
   * cancelPendingRequests(TAG) cancels all such requests.
   */
  public static final String TAG = AppController.class.getSimpleName();
  private static final int ONE_HOUR_MS = 3600000;// 一小时-3600000毫秒
  private RequestQueue requestQueue;
  private static AppController instance;
  /**
   * Passed with appKey to AVOSCloud.a at the very start of onCreate.
   */
  private String appId = "YOUR_APP_ID";
  private String appKey = "YOUR_APP_KEY";
  public static boolean loggingEnabled = false;
  /**
   * Codes returned by getNetworkType, which returns 0 when none of them applies.
   */
  public static final int NETWORK_WIFI = 1;
  public static final int NETWORK_MOBILE = 2;
  public static final int NETWORK_CMNET = 3;
  public static final int VOLLEY_MAX_RETRIES = 20;
  private RefWatcher refWatcher;
  public static boolean zoneSubscribed = false;
  public static final boolean DEBUG_MODE = false;

  /**
   * Returns null until onCreate has assigned instance; callers such as the payment listeners rely
   * on it having run.
   */
  public static synchronized AppController getInstance() {
    return instance;
  };

  public static void showToast(Context context, String msg) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  public static boolean isApiLevelAtLeast(int level) {// 判断开发版本是否满足API level的最小Level要求
	  return Build.VERSION.SDK_INT >= level;
  }

  /**
   * Drops every message whatever loggingEnabled holds, so all log calls in the payment listeners
   * have no effect.
   */
  public static void log(String msg) {
    // logging is disabled
  }

  /**
   * Hands a reply body that the caller does not parse to the log; the caller goes on whatever it
   * holds.
   */
  public static void processResponse(String response) {
    log(response);
  }

  public <T> void addToRequestQueue(Request<T> request) {
    // Replaces any tag the caller set earlier.
    request.setTag(TAG);
    getRequestQueue().add(request);
  }

  public <T> void addToRequestQueueWithTag(Request<T> request, String tag) {
    // TextUtils.isEmpty is true for both null and "", so either falls back to TAG.
    request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
    getRequestQueue().add(request);
  }

  public void cancelPendingRequests(Object tag) {
    // Cancelling never creates the queue; before the first request there is nothing to cancel.
    if (requestQueue != null) {
      requestQueue.cancelAll(tag);
    }
  }

  public void showMessage(String msg) {
    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Built on the first call with the application context and an OkHttpStack transport, then
   * reused, so requests from every screen share one queue.
   */
  public RequestQueue getRequestQueue() {
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(getApplicationContext(),
          new OkHttpStack());
    }
    return requestQueue;
  }

  public boolean isNetworkConnected() {
    ConnectivityManager cm = (ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    // A network that is still connecting already counts as connected.
    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
      return true;
    }
    return false;
  }

  /**
   * Example: WIFI gives 1; MOBILE with extra info "CMNET" is lowercased to "cmnet" and gives 3;
   * MOBILE with any other non-blank extra info gives 2; MOBILE with blank extra info, other types
   * and no active network give 0.
   */
  public int getNetworkType() {
    // 0: 无网络, 1: wifi, 2: mobile, 3: cmnet
    ConnectivityManager cm = (ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    if(netInfo != null){
      int intType = netInfo.getType();
      if (intType == ConnectivityManager.TYPE_WIFI) {
    	return NETWORK_WIFI;  
      } else if (intType == ConnectivityManager.TYPE_MOBILE) {
    	String netMode = netInfo.getExtraInfo();  
    	if(!AppUtils.isBlank(netMode)){
    	  if(netMode.toLowerCase().equals("cmnet")){
    		return NETWORK_CMNET;
    	  }else{
    		return NETWORK_MOBILE; 
    	  }
    	}
      }	
    }
	return 0;
  }
  
  public PackageInfo getPackageInfo() {
	PackageInfo packageInfo = null;
	try {
	      packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace(System.err);
	}
	// Never returns null: on NameNotFoundException callers get an empty PackageInfo with default
	// fields, such as versionCode 0.
	if(packageInfo == null) packageInfo = new PackageInfo();
	return packageInfo;
  }
  
  @Override
  public void onCreate() {
    // SDK setup runs before super.onCreate and before instance is assigned.
    AVOSCloud.a(this, appId, appKey);
    b_2.a(60000L);
    b_2.a(getApplicationContext(), true);
    b_2.c(true);

    super.onCreate();
    instance = this;
    // When storage is not mounted, appDirPath is left unchanged and no folders are created.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      PreferenceHelper.appDirPath = Environment.getExternalStorageDirectory()
          + "/calnetec/";
      File appDir = new File(PreferenceHelper.appDirPath);
      if (!appDir.exists()) {
    	// mkdir makes only the last folder level; the cache folder below uses mkdirs to create any
    	// missing parents as well.
    	appDir.mkdir();
      }
      File cacheDir = new File(PreferenceHelper.appDirPath, "cache");
      if(!cacheDir.exists()){
    	cacheDir.mkdirs();
      }
    }
    // getExternalFilesDir can return null when external storage is unavailable, so storageDir may
    // be null.
    ImageCache.storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // The default options show iv_reading while loading and on failure, cache in memory and on
    // disk, and decode as RGB_565 at 2 bytes per pixel instead of 4 for ARGB_8888.
    DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.iv_reading).showImageOnFail(R.drawable.iv_reading).cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
        getApplicationContext()).memoryCache(new WeakMemoryCache())
        .defaultDisplayImageOptions(options).threadPoolSize(5).build();

    // Must run before any ImageLoader display call in the app.
    ImageLoader.getInstance().init(config);
  }

}
