/* Stand-in for the cloud SDK's BaseCallback (not served); compile-only: unreached. */
package com.avos.avoscloud;

public abstract class BaseCallback {
  public void onSuccess(String content, AVException e) {
  }

  public void onFailure(Throwable error, String content) {
  }

  public void onResult(String content, AVException e) {
  }

  public void onError(Throwable error, String content) {
  }
}
