/* Stand-in for the cloud SDK's CompletionCallback (not served); compile-only: no queries here. */
package com.avos.avoscloud;

abstract class CompletionCallback {
  void deliverResult(Object result, AVException e) {
  }
}
