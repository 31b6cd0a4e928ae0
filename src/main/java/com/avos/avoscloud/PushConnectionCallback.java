/*
 * Hook run once when the push socket opens; onOpen then clears it.
 */
package com.avos.avoscloud;

interface PushConnectionCallback {
  void onConnected();
}
