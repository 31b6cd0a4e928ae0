/* Stand-in for the cloud SDK's debug log (not served): writes to Android's log. */
package com.avos.avoscloud;

import android.util.Log;

public class il {
  public static void a(String tag, String message) {
    Log.d(tag, message);
  }
}
