/*
 * Appends parsed query results to a caller-owned list. Parse and transport errors go to
 * ExceptionHolder rather than to a callback, and the list stays unchanged on failure.
 */
package com.avos.avoscloud;

import java.util.List;

class QueryListResponseCallback extends ResponseHandler {
  final AVQuery query;
  final List results;

  QueryListResponseCallback(AVQuery query, List results) {
    this.query = query;
    this.results = results;
  }

  @Override
  public void onSuccess(String response, AVException e) {
    try {
      results.addAll(query.parseResults(response));
    } catch (Exception e1) {
      ExceptionHolder.add(ErrorUtils.createException(e1, null));
    }
  }

  @Override
  public void onFailure(Throwable error, String content) {
    ExceptionHolder.add(ErrorUtils.createException(error, content));
  }
}
