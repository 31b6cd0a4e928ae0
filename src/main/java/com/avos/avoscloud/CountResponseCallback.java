/*
 * Turns a count response into a CountResultCallback delivery. The body is parsed as JSON into
 * CountResponse and its count is passed on, a parse failure is delivered as an error, and a
 * transport failure delivers a count of 0 with the exception.
 */
package com.avos.avoscloud;

import com.alibaba.fastjson.JSON;

class CountResponseCallback extends ResponseHandler {
  final AVQuery query;
  final CountResultCallback callback;

  CountResponseCallback(AVQuery query, CountResultCallback callback) {
    this.query = query;
    this.callback = callback;
  }

  @Override
  public void onSuccess(String response, AVException e) {
    try {
      CountResponse result = JSON.parseObject(response, CountResponse.class);
      if (callback != null) {
        callback.deliverResult(result.count, null);
      }
    } catch (Exception e1) {
      callback.deliverError(ErrorUtils.createException(e1, "Exception during response parse"));
    }
  }

  @Override
  public void onFailure(Throwable error, String content) {
    if (callback != null) {
      callback.deliverResult(0, ErrorUtils.createException(error, content));
    }
  }
}
