/*
 * Broadcast receiver that PushConnectionManager registers for its repeating heartbeat alarm; each
 * delivery triggers one sendHeartbeat on the owning manager.
 */
package com.avos.avoscloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeartbeatReceiver extends BroadcastReceiver {
  final PushConnectionManager manager;

  HeartbeatReceiver(PushConnectionManager manager) {
    this.manager = manager;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    manager.sendHeartbeat();
  }
}
