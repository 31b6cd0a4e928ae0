/* Stand-in for the cloud SDK's CacheManager (not served): strings kept in named preferences files. */
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheManager {
  private static final CacheManager instance = new CacheManager();

  public static CacheManager getInstance() {
    return instance;
  }

  private static SharedPreferences prefs(String prefsName) {
    return AVOSCloud.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
  }

  public void saveString(String prefsName, String key, String value) {
    prefs(prefsName).edit().putString(key, value).apply();
  }

  public void removeKey(String prefsName, String key) {
    prefs(prefsName).edit().remove(key).apply();
  }

  public String getString(String prefsName, String key, String defaultValue) {
    return prefs(prefsName).getString(key, defaultValue);
  }

  /** Messages the IM sessions sent (compile-only: nothing is kept, so the default). */
  public String getSentString(String prefsName, String key, String defaultValue) {
    return defaultValue;
  }
}
