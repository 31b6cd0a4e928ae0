/* Stand-in for the cloud SDK's PushServerListener (not served): told the push server's address. */
package com.avos.avoscloud;

interface PushServerListener {
  void onServerAddress(int reconnectCount, String serverUri);
}
