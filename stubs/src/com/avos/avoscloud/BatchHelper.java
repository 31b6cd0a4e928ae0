/* Stand-in for the cloud SDK's BatchHelper (not served); compile-only: no queries here. */
package com.avos.avoscloud;

import java.util.List;

class BatchHelper {
  static void processAll(List list, CompletionCallback callback) {
  }
}
