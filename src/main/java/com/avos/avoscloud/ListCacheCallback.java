/*
 * Parses a query response into a result list, lets the query process the response's extra fields,
 * then delivers the list. Any exception in parsing or in the extras step, and any transport
 * failure, is delivered as an error with a null list.
 */
package com.avos.avoscloud;

import java.util.List;

class ListCacheCallback extends ResponseHandler {
  final AVQuery query;
  final QueryResultCallback callback;

  ListCacheCallback(AVQuery query, QueryResultCallback callback) {
    this.query = query;
    this.callback = callback;
  }

  @Override
  public void onSuccess(String result, AVException e) {
    try {
      List list = query.parseResults(result);
      query.processResponseExtras(result, callback);
      if (callback != null) {
        callback.deliverResult(list, null);
      }
    } catch (Exception e1) {
      if (callback != null) {
        callback.deliverResult(null, ErrorUtils.createException(e1, null));
      }
    }
  }

  @Override
  public void onFailure(Throwable error, java.lang.String content) {
    if (callback != null) {
      callback.deliverResult(null, ErrorUtils.createException(error, content));
    }
  }
}
