/*
 * Reads every stored entry once at construction, keeping the notification icon apart from the
 * other key/value pairs. Reads are then served from the in-memory ConcurrentHashMap, while each
 * write also goes through CacheManager under the same preference name. The icon defaults to the
 * application's icon and is replaced by a stored value that parses as an integer.
 */
package com.avos.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.avos.avoscloud.CacheManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * manage application wide data for push service
 *
 * Keeps the push service key/value data in memory and mirrors every write to shared preferences.
 **/

@SuppressLint("NewApi")
public class PushAppManager {
  private static final String TAG = PushAppManager.class.getName();
  private static final String PREFS_NAME = "AV_PUSH_SERVICE_APP_DATA";
  private static final String ICON_KEY = "_notification_icon";
  private int notificationIcon;
  private Context context;
  private final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<String, String>();

  public PushAppManager(Context context) {
    // With a null context nothing is loaded: the cache stays empty and the icon stays 0, yet later
    // writes still reach CacheManager.
    if (context == null) {
      Log.e(TAG, "Please call AVOSCloud.initialize first");
    } else {
      this.context = context;
      this.notificationIcon = context.getApplicationInfo().icon;
      loadCache();
      Log.d(TAG, "Init AppManager Done, read data from cache: " + cache.size());
    }
  }

  @SuppressWarnings("unchecked")
  private void loadCache() {
    Map<String, String> data =
        (Map<String, String>) context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getAll();
    for (Map.Entry<String, String> entry : data.entrySet()) {
      String key = entry.getKey();
      // The icon entry shares the preference file but is kept out of cache, so size and hasKey
      // never count it.
      if (key.equals(ICON_KEY)) {
        try {
          // A stored value that does not parse leaves the application icon in place.
          this.notificationIcon = Integer.valueOf(entry.getValue());
        } catch (Exception exception) {
          // ignore
        }
      } else {
        cache.put(key, entry.getValue());
      }
    }
  }

  public int getNotificationIcon() {
    return notificationIcon;
  }

  public void setNotificationIcon(int icon) {
    this.notificationIcon = icon;
    CacheManager.getInstance().saveString(PREFS_NAME, ICON_KEY, String.valueOf(this.notificationIcon));
  }

  public void removeValue(String key) {
    cache.remove(key);
    CacheManager.getInstance().removeKey(PREFS_NAME, key);
  }

  public void putValue(String key, String value) {
    // ConcurrentHashMap rejects null keys and values, so a null here throws before anything is
    // persisted.
    cache.put(key, value);
    CacheManager.getInstance().saveString(PREFS_NAME, key, String.valueOf(value));
  }

  public int size() {
    return cache.size();
  }

  public boolean hasKey(String key) {
    return cache.containsKey(key);
  }

  public String getValue(String key) {
    return cache.get(key);
  }

}
