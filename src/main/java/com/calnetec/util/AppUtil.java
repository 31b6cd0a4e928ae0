/*
 * Stateless static helpers; each start method calls startActivity first, then sets the transition
 * or flags.
 */
package com.calnetec.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.calnetec.qicaijia.R;

/**
 * Starts screens with the app's slide animation, and names the device.
 */
public class AppUtil {

  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static void startActivityWithAnim(Activity activity, Intent intent) {
    activity.startActivity(intent);
    // overridePendingTransition only affects the transition when it is called right after
    // startActivity.
    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }

  public static void startActivityNoAnim(Activity activity, Intent intent) {
    activity.startActivity(intent);
    activity.overridePendingTransition(0, 0);
  }

  public static void startActivityFromContext(Context context, Intent intent) {
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; the flag is
    // added to the caller's own intent.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
