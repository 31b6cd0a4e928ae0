/* Stand-in for the cloud SDK's CommonUtil (not served): text, list, network and date helpers. */
package com.avos.avoscloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class CommonUtil {
  private static final AtomicInteger lastRequestId = new AtomicInteger(0);

  public static boolean isBlank(String s) {
    return s == null || s.trim().length() == 0;
  }

  public static boolean isEmptyList(List<?> list) {
    return list == null || list.isEmpty();
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /** 0: no network, 1: mobile network, 2: wifi. */
  public static int getNetworkType(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      return 0;
    }
    return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
  }

  /** Parses an ISO-8601 UTC time such as 2015-06-01T08:00:00.000Z; null when it cannot. */
  public static Date parseDate(String text) {
    String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};
    for (String pattern : patterns) {
      SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      try {
        return format.parse(text);
      } catch (ParseException e) {
        // try the next pattern
      }
    }
    return null;
  }

  /** A request id not given out before in this process. */
  public static int nextRequestId() {
    return lastRequestId.incrementAndGet();
  }

  /** The name of the preferences file kept for the key (compile-only: the key itself). */
  public static String toCacheKey(String key) {
    return key;
  }
}
