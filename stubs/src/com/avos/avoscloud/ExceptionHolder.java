/* Stand-in for the cloud SDK's ExceptionHolder (not served); compile-only: no queries here. */
package com.avos.avoscloud;

class ExceptionHolder {
  static void add(AVException e) {
  }
}
