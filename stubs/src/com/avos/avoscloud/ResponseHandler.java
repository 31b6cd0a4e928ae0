/* Stand-in for the cloud SDK's ResponseHandler (not served); compile-only: no queries here. */
package com.avos.avoscloud;

abstract class ResponseHandler {
  public abstract void onSuccess(String content, AVException e);

  public abstract void onFailure(Throwable error, String content);
}
