/* Stand-in for the cloud SDK's analytics under its full name (not served): calls do nothing. */
package com.avos.avoscloud;

import android.app.Activity;

public class AVAnalytics {
  public static void onPause(Activity activity) {
  }

  public static void onResume(Activity activity) {
  }
}
