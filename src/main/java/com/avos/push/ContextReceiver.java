/*
 * Broadcast receiver that forwards every broadcast it receives to its ContextListener's
 * onNetworkChanged, without checking the intent's action or extras.
 */
package com.avos.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ContextReceiver extends BroadcastReceiver {
  private ContextListener listener;

  public ContextReceiver(ContextListener listener) {
    this.listener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    listener.onNetworkChanged(context);
  }

}
