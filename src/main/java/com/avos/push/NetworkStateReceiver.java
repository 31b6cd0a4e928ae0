/*
 * Broadcast receiver that, on each broadcast, asks CommonUtil.getNetworkType for the current type.
 * It then calls the one NetworkStateListener method that matches that type.
 */
package com.avos.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.CommonUtil;

public class NetworkStateReceiver extends BroadcastReceiver {

  private final NetworkStateListener listener;

  public NetworkStateReceiver(NetworkStateListener listener) {
    this.listener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // 0: no network, 1: mobile network, 2: wifi
    int type = CommonUtil.getNetworkType(context);
    switch (type) {
    case 0:
      listener.onNoNetwork(context);
      break;
    case 1:
      listener.onMobileNetwork(context);
      break;
    case 2:
      listener.onWifiNetwork(context);
      break;
    // Any other type code is ignored, and the listener is not called at all.
    default:
      break;
    }

  }

}
