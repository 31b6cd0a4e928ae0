/* Stand-in for the cloud SDK's QueryResultCallback (not served); compile-only: no queries here. */
package com.avos.avoscloud;

import java.util.List;

abstract class QueryResultCallback {
  public abstract void done(List list, AVException e);

  void deliverResult(List list, AVException e) {
    done(list, e);
  }
}
