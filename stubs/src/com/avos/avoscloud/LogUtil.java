/* Stand-in for the cloud SDK's LogUtil (not served): writes to Android's log. */
package com.avos.avoscloud;

import android.util.Log;

public class LogUtil {
  public static void logException(String message, Exception e) {
    Log.e("AVOS", message, e);
  }
}
