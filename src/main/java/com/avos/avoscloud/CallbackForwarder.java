/*
 * Adapts a BaseCallback to a group: results and errors go to the callback that the wrapped
 * GroupCallbacks returns, and the group's logTag is logged before each error is passed on.
 */
package com.avos.avoscloud;

class CallbackForwarder extends BaseCallback{
  final GroupCallbacks callback;

  CallbackForwarder(GroupCallbacks callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(String result, AVException exception) {
    callback.getCallback().onResult(result, null);
  }

  @Override
  public void onError(Throwable error, String errorInfo) {
    Logger.logError(this.callback.logTag);
    callback.getCallback().onError(error, errorInfo);
  }
}
