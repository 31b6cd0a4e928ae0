/* Stand-in for the cloud SDK's TypedResultCallback (not served); compile-only: no queries here. */
package com.avos.avoscloud;

abstract class TypedResultCallback<T> {
  public abstract void done(T result, AVException e);
}
