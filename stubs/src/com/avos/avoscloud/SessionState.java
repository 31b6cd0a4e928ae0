/* Stand-in for the cloud SDK's SessionState (not served); compile-only: no IM here. */
package com.avos.avoscloud;

public class SessionState {
  public static SessionPeer getSessionById(String sessionId) {
    return DefaultSessionPeer.forPeerId(sessionId);
  }
}
