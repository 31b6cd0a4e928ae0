/*
 * Stand-in for the cloud SDK's installation (not served by any registry): this device's stable id
 * and the push channels it subscribed to, kept in the app's preferences.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.avos.internal.message.OpenCommand;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class at {
  private static at instance;
  private final Set<String> channels = new LinkedHashSet<String>();

  public static synchronized at a() {
    if (instance == null) {
      instance = new at();
      instance.channels.addAll(prefs().getStringSet("channels", new LinkedHashSet<String>()));
    }
    return instance;
  }

  private static SharedPreferences prefs() {
    return AVOSCloud.applicationContext.getSharedPreferences("AV_INSTALLATION",
        Context.MODE_PRIVATE);
  }

  /** The installation id, made once and kept. */
  public synchronized String b() {
    String id = prefs().getString("installationId", null);
    if (id == null) {
      id = UUID.randomUUID().toString().replace("-", "");
      prefs().edit().putString("installationId", id).apply();
    }
    return id;
  }

  public synchronized Set<String> getChannels() {
    return new LinkedHashSet<String>(channels);
  }

  synchronized void addChannel(String channel) {
    channels.add(channel);
  }

  synchronized void removeChannel(String channel) {
    channels.remove(channel);
  }

  /** Saves the installation, then calls back on the main thread. */
  public void b(final kn callback) {
    M();
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        callback.b(null);
      }
    });
  }

  /**
   * Saves the installation: its id and channels, here and on the push server (over the open push
   * link; the link's next open carries them when none is open).
   */
  public synchronized void M() {
    b();
    prefs().edit().putStringSet("channels", new LinkedHashSet<String>(channels)).apply();
    OpenCommand announce = new OpenCommand();
    announce.setAppId(AVOSCloud.applicationId);
    PushService.sendCommand(announce);
  }
}
