package com.avos.push;

import android.content.Context;

/**
 * 监听网络状态变化
 *
 */
public interface NetworkStateListener {
  /**
   *
   * 处理wifi 网络情况
   */
  void onWifiNetwork(Context context);

  /**
   * 处理3G/2G 网络
   */
  void onMobileNetwork(Context context);

  /**
   *
   * 处理网络断开情况
   */
  void onNoNetwork(Context context);
}
