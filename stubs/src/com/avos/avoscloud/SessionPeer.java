/* Stand-in for the cloud SDK's SessionPeer (not served); compile-only: no IM here. */
package com.avos.avoscloud;

public interface SessionPeer {
  String getSelfId();
}
