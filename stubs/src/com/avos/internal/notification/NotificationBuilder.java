/* Stand-in for the cloud SDK's NotificationBuilder (not served): the SDK's own push notification. */
package com.avos.internal.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationBuilder {
  /** Android 8 and later show a notification only on a channel. */
  static final String CHANNEL_ID = "avos_push";
  private final Notification.Builder builder;

  public NotificationBuilder(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager manager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (manager.getNotificationChannel(CHANNEL_ID) == null) {
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        manager.createNotificationChannel(
            new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
      }
      builder = new Notification.Builder(context, CHANNEL_ID);
    } else {
      builder = new Notification.Builder(context);
    }
  }

  public NotificationBuilder setSmallIcon(int icon) {
    builder.setSmallIcon(icon);
    return this;
  }

  public NotificationBuilder setContentTitle(String title) {
    builder.setContentTitle(title);
    return this;
  }

  public NotificationBuilder setContentText(String text) {
    builder.setContentText(text);
    return this;
  }

  public NotificationBuilder setAutoCancel(boolean autoCancel) {
    builder.setAutoCancel(autoCancel);
    return this;
  }

  public NotificationBuilder setContentIntent(PendingIntent intent) {
    builder.setContentIntent(intent);
    return this;
  }

  public NotificationBuilder setDefaults(int defaults) {
    builder.setDefaults(defaults);
    return this;
  }

  public Notification build() {
    return builder.build();
  }
}
