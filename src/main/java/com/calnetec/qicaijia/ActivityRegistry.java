package com.calnetec.qicaijia;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of a flow, in the order they opened, so that a finished flow can close them.
 */
public class ActivityRegistry {
  /**
   * Created lazily by the first getInstance call and kept for the life of the process.
   */
  private static ActivityRegistry instance;
  private final List<Activity> activities = new ArrayList<Activity>();

  public static synchronized ActivityRegistry getInstance() {
    if (instance == null) {
      instance = new ActivityRegistry();
    }
    return instance;
  }

  public void register(Activity activity) {
    // Null and an already registered screen are ignored, so each screen is listed at most once.
    if (activity != null && !activities.contains(activity)) {
      activities.add(activity);
    }
  }

  public void unregister(Activity activity) {
    activities.remove(activity);
  }

  /** Finishes every registered screen. */
  public void clear() {
    // Iterates over a copy, so the list can change while screens finish without breaking the loop.
    for (Activity activity : new ArrayList<Activity>(activities)) {
      activity.finish();
    }
    activities.clear();
  }

  /** Finishes the screen that opened last. */
  public void finishTopActivity() {
    if (!activities.isEmpty()) {
      // The screen is removed before it finishes, so it leaves the registry even if it never
      // unregisters itself.
      activities.remove(activities.size() - 1).finish();
    }
  }

  /** The screen that opened last, or null. */
  public Activity currentActivity() {
    return activities.isEmpty() ? null : activities.get(activities.size() - 1);
  }

  /** Closes every registered screen and ends the app's process. */
  public void exitApp(Context context) {
    clear();
    // Runs after clear, so every registered screen has been asked to finish before the process
    // ends.
    Process.killProcess(Process.myPid());
  }
}
