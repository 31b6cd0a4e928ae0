/*
 * Receives a query's result list and hands it to BatchHelper.processAll with the completion
 * callback; a query error skips processing and goes straight to that callback.
 */
package com.avos.avoscloud;

import java.util.List;

class FindAllCallback extends QueryResultCallback {
  final AVQuery query;
  final CompletionCallback callback;

  FindAllCallback(AVQuery query, CompletionCallback callback) {
    this.query = query;
    this.callback = callback;
  }

  @Override
  public void done(List list, AVException e) {
    if (e != null) {
      callback.deliverResult(null, e);
      return;
    }
    BatchHelper.processAll(list, callback);

  }
}
