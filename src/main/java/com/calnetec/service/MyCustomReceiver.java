/*
 * Turns each push broadcast that carries a JSON payload into a system notification. Tapping it
 * opens a screen chosen by the payload's info.type, and some types also refresh open screens right
 * away. Before notifying, it rebroadcasts ACTION_PUSH_SEND so other parts of the app can react to
 * any push. The static counters last across receiver instances in the process and give each
 * non-chat notification its own id and PendingIntent request code. A JSON parse error aborts the
 * whole message with only a log line.
 */
package com.calnetec.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.il;
import com.calnetec.qicaijia.BagDetailActivity;
import com.calnetec.qicaijia.ChatActivity;
import com.calnetec.qicaijia.HomeActivity;
import com.calnetec.qicaijia.MainActivity;
import com.calnetec.qicaijia.ModifyInfoActivity;
import com.calnetec.qicaijia.PaymentFirst;
import com.calnetec.qicaijia.R;
import com.calnetec.qicaijia.TaskDetailActivity;
import com.calnetec.util.PreferenceHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 必须要自己定制广播接收器
 */
public class MyCustomReceiver extends BroadcastReceiver {
    private static final String TAG = "MyCustomReceiver";
    public static final String ACTION_PUSH_SEND = "cn.calnetec.pushsend";
    public static final String ACTION_PAYMENT_SEND = "cn.calnetec.paymentsend";
    /**
     * Starts at 10 and rises by one per non-chat notification, serving as both notification id and
     * PendingIntent request code: 10, then 11, then 12.
     */
    private static int notificationCounter = 10;
    /**
     * Fixed id for chat pushes (type 5), so a new chat notification replaces the previous one
     * instead of adding another.
     */
    private static int defaultNotificationId = 5;
    /**
     * Holds the target record id for types 5, 6 and 7; other types leave the earlier value, which
     * starts at 1.
     */
    private int dataId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        il.a("MyCustomReceiver", "Get Broadcat");
        try {
            String action = intent.getAction();

            if (null != intent.getExtras()) {
                // The payload holds "title", "alert" and an "info" field whose text is parsed
                // again as a JSON object.
                String message = intent.getExtras().getString("com.avos.avoscloud.Data");
                if (null != message) {
                    /**
                     * 处理消息内容
                     */
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(message);
                    String title = jsonObject.optString("title");
                    String text = jsonObject.optString("alert");
                    // If "info" is missing or is not a JSON object this throws JSONException, so
                    // nothing after it runs and no notification appears.
                    JSONObject infoObject = new JSONObject(jsonObject.optString("info"));
                    int type = infoObject.optInt("type");
                    if (type == 5 || type == 6 || type == 7) {
                        dataId = infoObject.optInt("id");
                    }

                    Intent pushIntent = new Intent();
                    pushIntent.setAction(ACTION_PUSH_SEND);
                    context.sendBroadcast(pushIntent);

                    Intent resultIntent;
                    if (type == 5) {
                        resultIntent = new Intent(AVOSCloud.a, ChatActivity.class);
                        resultIntent.putExtra("uid", PreferenceHelper.getInstance().getUid());
                    } else if (type == 7) {
                        resultIntent = new Intent(AVOSCloud.a, TaskDetailActivity.class);
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        resultIntent.putExtra("tid", dataId);
                        resultIntent.putExtra("uid", PreferenceHelper.getInstance().getUid());
                    } else if (type == 6) {
                        resultIntent = new Intent(AVOSCloud.a, BagDetailActivity.class);
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        resultIntent.putExtra("id", dataId);
                    } else if (type == 2) {
                        // Type 2 opens the payment page and, when one is already open, reloads its
                        // bill at once.
                        resultIntent = new Intent(AVOSCloud.a, PaymentFirst.class);
                        if (PaymentFirst.instance != null) {
                            PaymentFirst.instance.loadBill();
                        }
                    } else if (type == 8) {
                        resultIntent = new Intent(AVOSCloud.a, MainActivity.class);
                        // Type 8 stores status 2 and refreshes the live main and home screens, if
                        // any, before the notification is even tapped.
                        PreferenceHelper.getInstance().saveInt("status", 2);
                        if (MainActivity.instance != null) {
                            MainActivity.instance.checkUserAndLoadBanners();
                        }
                        if (HomeActivity.instance != null) {
                            HomeActivity.instance.refreshUserData();
                        }
                    } else if (type == 9) {
                        resultIntent = new Intent(AVOSCloud.a, ModifyInfoActivity.class);
                        resultIntent.putExtra("uid", PreferenceHelper.getInstance().getUid());
                        resultIntent.putExtra("status", 0);
                    } else {
                        resultIntent = new Intent(AVOSCloud.a, MainActivity.class);
                    }
                    // FLAG_UPDATE_CURRENT replaces the extras of a matching existing
                    // PendingIntent, and FLAG_IMMUTABLE stops the receiving side from changing the
                    // intent.
                    PendingIntent pintent = PendingIntent.getActivity(AVOSCloud.a, notificationCounter,
                            resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    /**
                     * 接下来构造系统消息通知，可以自己随意组织
                     */
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(AVOSCloud.a)
                            .setSmallIcon(R.drawable.logo)
                            .setContentTitle(title)
                            .setContentText(text).setTicker(text);

                    builder.setContentIntent(pintent);

                    // Auto-cancel removes the notification when the user taps it.
                    builder.setAutoCancel(true);
                    builder.setDefaults(Notification.DEFAULT_SOUND);
                    int notificationId;
                    if (type == 5) {
                        notificationId = defaultNotificationId;
                    } else {
                        // Post-increment: this notification takes the current value and the next
                        // one gets the value plus one.
                        notificationId = notificationCounter++;
                    }
                    NotificationManager nm = (NotificationManager) AVOSCloud.a
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.notify(notificationId, builder.getNotification());

                    // Logs every top-level key and value of the payload after the notification has
                    // been posted.
                    Iterator itr = jsonObject.keys();
                    while (itr.hasNext()) {
                        String key = (String) itr.next();
                        Log.d(TAG, "..." + key + " => " + jsonObject.getString(key));
                    }
                }
            }
        } catch (JSONException e1) {
            Log.d(TAG, "JSONException: " + e1.getMessage());
        }

    }
}
