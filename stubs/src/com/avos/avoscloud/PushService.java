/*
 * Stand-in for the cloud SDK's push service (not served by any registry): subscriptions by
 * channel, each with the activity that a notification on it opens, and the service that runs the
 * SDK's push core (PushConnectionManager) while the app is subscribed.
 */
package com.avos.avoscloud;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.avos.message.SignalCommand;
import com.avos.push.PushAppManager;

public class PushService extends Service {
  /** The channel-to-activity table, shared with the push core; one per application. */
  private static PushAppManager appManager;
  private static Context appManagerContext;
  /** The running service's push link; null while the service does not run. */
  private static PushConnectionManager connection;

  static synchronized PushAppManager appManager(Context context) {
    Context app = context.getApplicationContext();
    if (appManager == null || appManagerContext != app) {
      appManager = new PushAppManager(app);
      appManagerContext = app;
    }
    return appManager;
  }

  /** The activity that notifications without a subscribed channel open. */
  public static void a(Context context, Class<?> defaultActivity) {
    appManager(context).putValue(AVOSCloud.applicationId, defaultActivity.getName());
  }

  /** Subscribes to the channel; its notifications open the activity. */
  public static void a(Context context, String channel, Class<?> activity) {
    appManager(context).putValue(channel, activity.getName());
    at.a().addChannel(channel);
    context.startService(new Intent(context, PushService.class));
  }

  /** Unsubscribes from the channel. */
  public static void a(Context context, String channel) {
    appManager(context).removeValue(channel);
    at.a().removeChannel(channel);
  }

  /** Sends a command on the push link; dropped while there is no open link. */
  public static void sendCommand(SignalCommand command) {
    PushConnectionManager current = connection;
    if (current != null) {
      current.sendPacket(command);
    }
  }

  /** Starts the push core and connects it (the app signs in no cloud user: no session token). */
  @Override
  public void onCreate() {
    super.onCreate();
    connection = PushConnectionManager.getInstance(getApplicationContext(), appManager(this),
        AVOSCloud.applicationId, null);
    connection.connect();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    if (connection != null) {
      connection.shutdown();
      connection = null;
    }
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
