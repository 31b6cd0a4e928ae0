/* Stand-in for the cloud SDK's AVLogger (not served): writes to Android's log. */
package com.avos.avoscloud;

import android.util.Log;

public class AVLogger {
  private static final String TAG = "AVOS";

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void debug(String message) {
    Log.d(TAG, message);
  }

  public static void error(String message) {
    Log.e(TAG, message);
  }

  public static void error(String message, Throwable t) {
    Log.e(TAG, message, t);
  }
}
