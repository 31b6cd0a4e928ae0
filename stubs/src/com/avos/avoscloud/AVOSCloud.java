/*
 * Stand-in for the cloud SDK's entry class (not served by any registry): initialisation and the
 * SMS sign-in service. It sends no SMS: it keeps the last code "sent" to each number, where a
 * test reads it as a user reads the message, and verification accepts that code and no other.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AVOSCloud {
  /** The application context, under the name the app reads it by. */
  public static Context a;
  public static Context applicationContext;
  public static String applicationId;
  static final Map<String, String> SENT_CODES = new HashMap<String, String>();
  private static final SecureRandom RANDOM = new SecureRandom();

  /** The SDK's debug log; off. */
  public static boolean isDebugLogEnabled() {
    return false;
  }

  /** The SDK's internal debug log (every frame on the push socket); off. */
  public static boolean isInternalDebugEnabled() {
    return false;
  }

  /** Connect and read timeout of the SDK's HTTP requests, in milliseconds. */
  public static int getNetworkTimeout() {
    return 15000;
  }

  /** Initialises the SDK with the app's keys. */
  public static void a(Context context, String appId, String appKey) {
    a = context;
    applicationContext = context;
    applicationId = appId;
  }

  /** Requests an SMS code for the number, valid for ttlMinutes. */
  public static void a(String mobile, String appName, String operation, int ttlMinutes)
      throws AVException {
    requestSMSCode(mobile, appName, operation, ttlMinutes);
  }

  public static void requestSMSCode(String mobile, String appName, String operation,
      int ttlMinutes) throws AVException {
    if (mobile == null || mobile.length() == 0) {
      throw new AVException(AVException.INVALID_PHONE_NUMBER, "invalid phone number");
    }
    synchronized (SENT_CODES) {
      // The request is not rejected when ttlMinutes, appName or operation are empty. The code
      // never expires, unlike the SDK's, which lapses after ttlMinutes. A new request replaces the
      // number's old code.
      SENT_CODES.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
    }
  }

  /** The code last sent to the number, as its owner reads it; null when none was sent. */
  public static String lastSentCode(String mobile) {
    synchronized (SENT_CODES) {
      return SENT_CODES.get(mobile);
    }
  }

  /** Verifies the code in the background and answers on the main thread. */
  public static void a(final String code, final String mobile, final bh callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        final AVException error;
        synchronized (SENT_CODES) {
          error = code != null && code.equals(SENT_CODES.get(mobile)) ? null
              : new AVException(AVException.INVALID_SMS_CODE, "invalid sms code");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            callback.b(error);
          }
        });
      }
    }).start();
  }
}
