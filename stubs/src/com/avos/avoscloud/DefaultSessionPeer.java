/* Stand-in for the cloud SDK's DefaultSessionPeer (not served); compile-only: no IM here. */
package com.avos.avoscloud;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

class DefaultSessionPeer implements SessionPeer {
  static final Queue<StringListCallback> pendingMemberCallbacks =
      new LinkedList<StringListCallback>();
  final Set<String> peers = new HashSet<String>();
  final Set<String> mutedPeers = new HashSet<String>();
  private final String selfId;

  private DefaultSessionPeer(String selfId) {
    this.selfId = selfId;
  }

  static DefaultSessionPeer forPeerId(String selfId) {
    return new DefaultSessionPeer(selfId);
  }

  @Override
  public String getSelfId() {
    return selfId;
  }
}
