/* Stand-in for the cloud SDK's SessionConnectionAdapter (not served); compile-only: no IM here. */
package com.avos.avoscloud;

class SessionConnectionAdapter {
  SessionConnectionAdapter(PushConnectionManager manager) {
  }
}
