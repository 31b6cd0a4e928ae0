/* Stand-in for the cloud SDK's StatsHandlerThread (not served); compile-only: no stats here. */
package com.avos.avoscloud;

import android.os.HandlerThread;

class StatsHandlerThread {
  static HandlerThread handlerThread;
}
