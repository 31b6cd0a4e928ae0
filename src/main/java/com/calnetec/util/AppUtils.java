package com.calnetec.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Builds the backend's URLs and formats the values that the screens show.
 */
public class AppUtils {
  /**
   * Paths are appended directly, so they must not begin with '/' or the URL gets a double slash.
   */
  public static final String HOST = "http://api.community.example/";
  public static final String API_BASE = HOST + "api/";
  private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

  public static String buildApiUrl(String path) {
    return API_BASE + path;
  }

  /** The parcel service answers on the host itself, beside the api folder. */
  public static String buildHostUrl(String path) {
    return HOST + path;
  }

  /** Photos of repairs and posts, as the upload script stored them. */
  public static String buildImageUrl(String path) {
    return HOST + "uploads/" + path;
  }

  /** Avatars and notice pictures, relative to the upload folder's image root. */
  public static String buildUploadImageUrl(String path) {
    return HOST + "uploads/" + path;
  }

  public static boolean isBlank(String s) {
    // The literal text "null" also counts as blank, as do null, empty and whitespace-only strings.
    return s == null || s.trim().length() == 0 || s.equals("null");
  }

  public static boolean isPhoneNumber(String s) {
    // Exactly 11 digits, starting with 1 and a second digit of 3 to 9, e.g. 13812345678.
    return s != null && MOBILE.matcher(s).matches();
  }

  /** Formats a Unix time in seconds with the given pattern; blank input gives "". */
  public static String formatTimestamp(String seconds, String pattern) {
    if (isBlank(seconds)) {
      return "";
    }
    // Seconds are multiplied by 1000 to give milliseconds. Non-numeric text throws
    // NumberFormatException.
    return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000));
  }

  /** 刚刚, n分钟前, n小时前, 昨天 HH:mm, or the date with its year. */
  public static String formatRelativeTimestamp(String seconds) {
    return relative(seconds, "yyyy-MM-dd HH:mm");
  }

  /** As formatRelativeTimestamp, without the year for older dates. */
  public static String formatRelativeTimestampNoYear(String seconds) {
    return relative(seconds, "MM-dd HH:mm");
  }

  private static String relative(String seconds, String pattern) {
    if (isBlank(seconds)) {
      return "";
    }
    long time = Long.parseLong(seconds.trim()) * 1000;
    // Whole minutes elapsed, truncated. A time in the future gives a negative diff and so reads as
    // 刚刚.
    long diff = (System.currentTimeMillis() - time) / 60000;
    if (diff < 1) {
      return "刚刚";
    } else if (diff < 60) {
      return diff + "分钟前";
    }
    // Local midnight today is the boundary between 小时前 and 昨天.
    Calendar today = Calendar.getInstance();
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);
    if (time >= today.getTimeInMillis()) {
      // Hours are floored, e.g. 150 minutes gives 2小时前.
      return (diff / 60) + "小时前";
    } else if (time >= today.getTimeInMillis() - 86400000L) {
      return "昨天 " + new SimpleDateFormat("HH:mm").format(new Date(time));
    }
    return new SimpleDateFormat(pattern).format(new Date(time));
  }
}
