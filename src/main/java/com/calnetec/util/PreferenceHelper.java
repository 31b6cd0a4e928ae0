/*
 * Reads and writes the signed-in user's profile, device sizes, service contacts and
 * per-payment-type flags and keys, all in one private "user_info" preferences file. One shared
 * instance is built lazily from the application object, and every getter and saver goes through
 * the same SharedPreferences. Reads return a fixed default for an unset key (0, "", or the flag's
 * own default), so callers cannot tell a stored zero or empty string from a missing one. Writes
 * use apply(), so a value is readable at once while the disk write happens later.
 */
package com.calnetec.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnetec.AppController;

/**
 * The user's session and the app's flags, kept in one SharedPreferences file.
 */
public class PreferenceHelper {
  /** The app's folder on shared storage, set by AppController when storage is mounted. */
  public static String appDirPath = "";
  public static String apkFileName = "community.apk";
  /**
   * Created on the first getInstance() call and kept for the life of the process.
   */
  private static PreferenceHelper instance;
  private final SharedPreferences prefs;

  private PreferenceHelper(Context context) {
    prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
  }

  /**
   * Synchronized so two threads calling at once cannot each build an instance; AppController must
   * already exist, as its instance supplies the context.
   */
  public static synchronized PreferenceHelper getInstance() {
    if (instance == null) {
      instance = new PreferenceHelper(AppController.getInstance());
    }
    return instance;
  }

  /**
   * An unset key reads as 0, so for example getUid() is 0 before saveUserInfo has run.
   */
  public int getInt(String key) {
    return prefs.getInt(key, 0);
  }

  /**
   * An unset key reads as the empty string.
   */
  public String getString(String key) {
    return prefs.getString(key, "");
  }

  /**
   * apply() updates the in-memory copy at once and writes to disk in the background, without
   * reporting failure.
   */
  public void saveString(String key, String value) {
    prefs.edit().putString(key, value).apply();
  }

  public void saveInt(String key, int value) {
    prefs.edit().putInt(key, value).apply();
  }

  /**
   * All ten values go through one editor and one apply(), so they are stored together rather than
   * one by one.
   */
  public void saveUserInfo(int uid, String name, int sex, String address, String mobile, int hid,
      int houseCode, int zoneId, int status, int type) {
    prefs.edit().putInt("uid", uid).putString("name", name).putInt("sex", sex)
        .putString("address", address).putString("mobile", mobile).putInt("hid", hid)
        .putInt("house_code", houseCode).putInt("zone_id", zoneId).putInt("status", status)
        .putInt("type", type).apply();
  }

  public int getUid() {
    return getInt("uid");
  }

  public int getHouseCode() {
    return getInt("house_code");
  }

  public int getStatus() {
    return getInt("status");
  }

  public int getSex() {
    return getInt("sex");
  }

  public String getName() {
    return getString("name");
  }

  public String getAddress() {
    return getString("address");
  }

  public String getHeadImg() {
    return getString("head_img");
  }

  public void saveHeadImg(String url) {
    saveString("head_img", url);
  }

  public void savePassword(String pwd) {
    saveString("password", pwd);
  }

  public String getInstallationId() {
    return getString("installation_id");
  }

  public void saveInstallationId(String id) {
    saveString("installation_id", id);
  }

  public int getAndroidWidth() {
    return getInt("android_width");
  }

  public int getAndroidHeight() {
    return getInt("android_height");
  }

  public void saveAndroidWidth(int width) {
    saveInt("android_width", width);
  }

  public void saveAndroidHeight(int height) {
    saveInt("android_height", height);
  }

  public void saveCircleCount(int count) {
    saveInt("circle_count", count);
  }

  public int getCircleCount() {
    return getInt("circle_count");
  }

  /**
   * The id and name are written in one edit, under kefu_id and kefu_name.
   */
  public void saveKefu(int id, String nick) {
    prefs.edit().putInt("kefu_id", id).putString("kefu_name", nick).apply();
  }

  public int getKefuId() {
    return getInt("kefu_id");
  }

  public String getKefuName() {
    return getString("kefu_name");
  }

  /**
   * The service number is stored under phone_call1 and the help number under phone_call2.
   */
  public void savePhoneCalls(String service, String help) {
    prefs.edit().putString("phone_call1", service).putString("phone_call2", help).apply();
  }

  /**
   * Defaults to true when the flag has never been written.
   */
  public boolean isUpdateTip() {
    return prefs.getBoolean("update_tip", true);
  }

  /**
   * Each payment type (general, park, water, task) has its own fail flag, defaulting to false, so
   * one type's state never touches another's.
   */
  public void setPayFail(boolean fail) {
    prefs.edit().putBoolean("pay_fail", fail).apply();
  }

  public boolean isPayFail() {
    return prefs.getBoolean("pay_fail", false);
  }

  public void setParkPayFail(boolean fail) {
    prefs.edit().putBoolean("park_pay_fail", fail).apply();
  }

  public boolean isParkPayFail() {
    return prefs.getBoolean("park_pay_fail", false);
  }

  public void setWaterPayFail(boolean fail) {
    prefs.edit().putBoolean("water_pay_fail", fail).apply();
  }

  public boolean isWaterPayFail() {
    return prefs.getBoolean("water_pay_fail", false);
  }

  public void setTaskPayFail(boolean fail) {
    prefs.edit().putBoolean("task_pay_fail", fail).apply();
  }

  public boolean isTaskPayFail() {
    return prefs.getBoolean("task_pay_fail", false);
  }

  /**
   * Each payment type has its own payback key as well; an unset key reads as "".
   */
  public void savePayBackKey(String key) {
    saveString("payback_key", key);
  }

  public String getPayBackKey() {
    return getString("payback_key");
  }

  public void savePayBackParkKey(String key) {
    saveString("payback_park_key", key);
  }

  public String getPayBackParkKey() {
    return getString("payback_park_key");
  }

  public void savePayBackWaterKey(String key) {
    saveString("payback_water_key", key);
  }

  public String getPayBackWaterKey() {
    return getString("payback_water_key");
  }

  public void savePayBackTaskKey(String key) {
    saveString("payback_task_key", key);
  }

  public String getPayBackTaskKey() {
    return getString("payback_task_key");
  }
}
