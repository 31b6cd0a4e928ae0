/* Stand-in for the cloud SDK's PeerSession (not served); compile-only: no IM here. */
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

class PeerSession {
  final AtomicBoolean recovered = new AtomicBoolean(false);
  private final String selfId;
  private final Listener listener = new Listener();

  PeerSession(String selfId, SessionConnectionAdapter connection) {
    this.selfId = selfId;
  }

  String getSelfId() {
    return selfId;
  }

  /**
   * Always a new empty set in this stub.
   */
  Set<String> getWatchedPeerIds() {
    return new HashSet<String>();
  }

  Listener getListener() {
    return listener;
  }

  /** What the socket tells the session. */
  static class Listener {
    /**
     * Each handler here drops its event, whereas the SDK's listener acts on socket events.
     */
    void setConnected(boolean connected) {
    }

    void onSessionRemoved() {
    }

    void onWebSocketOpen() {
    }

    void onWebSocketClose() {
    }

    void onPresence(HashMap<String, Object> command) {
    }

    void onDirectMessage(HashMap<String, Object> command) {
    }

    void onSessionCommand(HashMap<String, Object> command) {
    }

    void onAckRequest(HashMap<String, Object> command) {
    }

    void onAck(HashMap<String, Object> command) {
    }

    void onRoomCommand(HashMap<String, Object> command) {
    }

    void onReceiptCommand(HashMap<String, Object> command) {
    }

    void onConversationCommand(HashMap<String, Object> command) {
    }

    void onErrorCommand(HashMap<String, Object> command) {
    }

    void onLogsCommand(HashMap<String, Object> command) {
    }
  }
}
