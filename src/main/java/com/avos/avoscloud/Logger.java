/*
 * Static wrappers that pass messages to AVLogger at info, debug or error level. Each does nothing
 * while the public enabled flag is false.
 */
package com.avos.avoscloud;

public class Logger {
  public static boolean enabled = true;

  public static void logObject(Object o) {
    if (enabled) {
      AVLogger.info(o + "");
    }
  }

  public static void log(String s) {
    if (enabled) {
      AVLogger.info(s);
    }
  }

  public static void logDebug(String s) {
    if (enabled) {
      AVLogger.debug(s);
    }
  }

  public static void logError(String s) {
    if (enabled) {
      AVLogger.error(s);
    }
  }
}
