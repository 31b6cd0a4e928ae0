/* Stand-in for the cloud SDK's push server lookup (not served); compile-only: unreached. */
package com.avos.push;

import java.util.Map;

class PushConnectionManager {
  static String groupId;
  int ttl;

  void saveServerInfo(Map<String, Object> info) {
  }

  void onServerFetched(int source, Map<String, Object> result) {
  }
}
