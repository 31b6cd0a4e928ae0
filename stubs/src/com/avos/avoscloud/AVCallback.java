/* Stand-in for the cloud SDK's AVCallback (not served); compile-only: unreached. */
package com.avos.avoscloud;

public abstract class AVCallback<T> {
  protected void internalDone(T t, AVException e) {
  }

  protected void deliverResult(T t, AVException e) {
    internalDone(t, e);
  }
}
