package com.calnetec.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background threads for uploads, downloads and file work.
 */
public class ThreadPoolUtils {
  /**
   * At most five tasks run at once. Further tasks wait in an unbounded queue.
   */
  private static final ExecutorService POOL = Executors.newFixedThreadPool(5);

  public static void execute(Runnable task) {
    POOL.execute(task);
  }
}
