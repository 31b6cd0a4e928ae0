package com.calnetec.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Today's date and time, and the dates that the booking and parking screens offer.
 */
public class DateUtil {
  /**
   * Sunday comes first because Calendar.DAY_OF_WEEK counts Sunday as 1.
   */
  private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

  public static String currentYear() {
    return formatNow("yyyy");
  }

  /** The month of the year, 1 to 12. */
  public static String currentMonth() {
    // Calendar.MONTH counts from 0, hence the +1.
    return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
  }

  public static String currentDateTime() {
    return formatNow("yyyy-MM-dd HH:mm:ss");
  }

  public static String formatNow(String pattern) {
    // A new formatter is made per call because SimpleDateFormat is not thread-safe.
    return new SimpleDateFormat(pattern).format(new Date());
  }

  /** The date the given number of days from today, as yyyy-MM-dd followed by a space. */
  public static String dateWithOffset(int days) {
    // The trailing space is part of the pattern, so callers can append a time directly.
    return new SimpleDateFormat("yyyy-MM-dd ").format(offset(days).getTime());
  }

  /** 今天 for today, else the date with its weekday, e.g. 12-14 周一. */
  public static String dateWithWeekday(int days) {
    Calendar day = offset(days);
    // The Calendar is built first even though today returns only the word 今天.
    if (days == 0) {
      return "今天";
    }
    return new SimpleDateFormat("MM-dd").format(day.getTime()) + " "
        + WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
  }

  public static int getHour() {
    return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
  }

  public static int getMinute() {
    return Calendar.getInstance().get(Calendar.MINUTE);
  }

  /** Today's midnight as Unix seconds. */
  public static Long todayMidnightSeconds() {
    // Local midnight in milliseconds divided by 1000. The result is boxed as a Long.
    return offset(0).getTimeInMillis() / 1000;
  }

  /** Formats a time in milliseconds as yyyy/MM/dd (the parking screens split it at '/'). */
  public static String formatTimestampDate(Long millis) {
    return new SimpleDateFormat("yyyy/MM/dd").format(new Date(millis));
  }

  /**
   * Midnight of today moved by days; a negative value goes back. DAY_OF_MONTH rolls correctly
   * across month and year ends.
   */
  private static Calendar offset(int days) {
    Calendar day = Calendar.getInstance();
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    day.add(Calendar.DAY_OF_MONTH, days);
    return day;
  }
}
