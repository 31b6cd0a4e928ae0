/* Stand-in for the cloud SDK's ReconnectController (not served): push server address, retries. */
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Where the SDK asked its router for the push server, this one takes the address from the system
 * property push.server (a URI such as ws://127.0.0.1:7070/), and it tries again with a growing
 * delay.
 */
class ReconnectController {
  static final String SERVER_PROPERTY = "push.server";
  private static final String LOG_TAG = "AVPushConnectionManager";
  private static final long FIRST_DELAY_MS = 1000L;
  private static final long MAX_DELAY_MS = 60 * 1000L;
  private final PushServerListener listener;
  private final Handler handler = new Handler(Looper.getMainLooper());
  /** Tries since the link last worked. */
  private int reconnectCount = 0;
  private final Runnable connectTask = new Runnable() {
    @Override
    public void run() {
      connectNow();
    }
  };

  /** The context and session token served the router lookup, which this one does not make. */
  ReconnectController(Context context, String sessionToken, PushServerListener listener) {
    this.listener = listener;
  }

  /** Connects after the delay, in place of a connect still waiting. */
  synchronized void connect(long delayMs) {
    handler.removeCallbacks(connectTask);
    handler.postDelayed(connectTask, delayMs);
  }

  /** Tries again after 1 s, then 2 s, 4 s... up to a minute while the tries keep failing. */
  synchronized void reconnect() {
    long delay = Math.min(FIRST_DELAY_MS << Math.min(reconnectCount, 6), MAX_DELAY_MS);
    reconnectCount++;
    connect(delay);
  }

  /** Forgets the tries so far and drops a connect still waiting. */
  synchronized void reset() {
    reconnectCount = 0;
    handler.removeCallbacks(connectTask);
  }

  /** The server spoke, so the link works: the next failure starts the delays over. */
  synchronized void onMessageReceived() {
    reconnectCount = 0;
  }

  private void connectNow() {
    String serverUri = System.getProperty(SERVER_PROPERTY);
    if (CommonUtil.isBlank(serverUri)) {
      Log.e(LOG_TAG, "No push server: the system property " + SERVER_PROPERTY + " is not set.");
      return;
    }
    int count;
    synchronized (this) {
      count = reconnectCount;
    }
    listener.onServerAddress(count, serverUri.trim());
  }
}
