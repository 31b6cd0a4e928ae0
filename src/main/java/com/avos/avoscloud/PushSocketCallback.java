/*
 * Bridges ReconnectController to the manager: each reported server address becomes a connectSocket
 * call with the stored client id and token; the reconnect count is unused.
 */
package com.avos.avoscloud;

class PushSocketCallback implements PushServerListener {
  final PushConnectionManager owner;
  final String clientId;
  final String sessionToken;

  PushSocketCallback(PushConnectionManager owner, String clientId, String sessionToken) {
    this.owner = owner;
    this.clientId = clientId;
    this.sessionToken = sessionToken;
  }

  @Override
  public void onServerAddress(int reconnectCount, String serverUri) {
    owner.connectSocket(clientId, sessionToken, serverUri);
  }


}
