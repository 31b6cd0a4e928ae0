/*
 * Stand-in for the cloud SDK's analytics under its short name (not served by any registry): the
 * app reports page views and sessions, which no one reads here, so every call does nothing.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class b_2 {
  /** Session continue time. */
  public static void a(long millis) {
  }

  /** Crash reports on or off. */
  public static void a(Context context, boolean enabled) {
  }

  /** Analytics on or off. */
  public static void c(boolean enabled) {
  }

  /** Activity paused. */
  public static void b(Activity activity) {
  }

  /** Activity resumed. */
  public static void c(Activity activity) {
  }

  /** Page shown, by name. */
  public static void b(String page) {
  }

  /** Page left, by name. */
  public static void c(String page) {
  }

  /** Event with a count. */
  public static void a(Context context, String event, int count) {
  }
}
