/*
 * Adapts AVCallback to a single onError hook: internalDone calls the final onVoidResult, which
 * passes the exception to onError.
 */
package com.avos.avoscloud;

public abstract class VoidCallback extends AVCallback<Void> {

  @Override
  protected void internalDone(Void t, AVException avException) {
    onVoidResult(t, avException);
  }

  protected final void onVoidResult(Void t, AVException avException) {
    onError(avException);
  }

  public abstract void onError(AVException e);
}
