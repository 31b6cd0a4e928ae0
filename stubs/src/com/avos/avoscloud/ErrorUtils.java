/* Stand-in for the cloud SDK's ErrorUtils (not served); compile-only: unreached. */
package com.avos.avoscloud;

class ErrorUtils {
  static AVException createException(Throwable error, String content) {
    return new AVException(-1, content != null ? content : String.valueOf(error));
  }
}
