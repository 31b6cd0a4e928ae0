/*
 * Stand-in for the cloud SDK's push service (not served by any registry): subscriptions by
 * channel, each with the activity that a notification on it opens.
 */
package com.avos.avoscloud;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.avos.message.SignalCommand;

public class PushService extends Service {

  /** The activity that notifications without a subscribed channel open. */
  public static void a(Context context, Class<?> defaultActivity) {
  }

  /** Subscribes to the channel; its notifications open the activity. */
  public static void a(Context context, String channel, Class<?> activity) {
    at.a().addChannel(channel);
  }

  /** Unsubscribes from the channel. */
  public static void a(Context context, String channel) {
    at.a().removeChannel(channel);
  }

  /** Sends an IM command on the push socket (compile-only: the app opens no IM session). */
  public static void sendCommand(SignalCommand command) {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
