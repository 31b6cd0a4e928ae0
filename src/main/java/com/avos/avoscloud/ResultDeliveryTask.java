/*
 * Bundles a callback with its result and exception as a Runnable, so deliverResult can run later
 * on whatever thread executes it.
 */
package com.avos.avoscloud;

class ResultDeliveryTask implements Runnable {
  final AVCallback callback;

  final Object result;

  final AVException exception;

  ResultDeliveryTask(AVCallback callback, Object result, AVException error) {
    this.callback = callback;
    this.result = result;
    this.exception = error;
  }

  @Override
  public void run() {
    callback.deliverResult(result, exception);
  }
}
