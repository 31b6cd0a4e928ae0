/* Stand-in for the cloud SDK's CountResultCallback (not served); compile-only: no queries here. */
package com.avos.avoscloud;

abstract class CountResultCallback {
  public abstract void done(int count, AVException e);

  void deliverResult(int count, AVException e) {
    done(count, e);
  }

  void deliverError(AVException e) {
    done(0, e);
  }

  protected boolean mustRunOnUIThread() {
    return true;
  }
}
