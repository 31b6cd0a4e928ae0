/*
 * Callback invoked with a Context when the network state changes.
 */
package com.avos.push;

import android.content.Context;

public interface ContextListener {
  void onNetworkChanged(Context context);
}
