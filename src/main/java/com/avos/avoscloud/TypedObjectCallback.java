/*
 * Parses a response into an ObjectPair of targetClass via AVQuery.parseObjectPair and hands it to
 * the typed callback. Parse exceptions and transport failures reach done with a null result and a
 * wrapped exception, and a null callback drops everything.
 */
package com.avos.avoscloud;

final class TypedObjectCallback extends ResponseHandler {
  final TypedResultCallback callback;
  final Class targetClass;

  TypedObjectCallback(TypedResultCallback callback, Class targetClass) {
    this.callback = callback;
    this.targetClass = targetClass;
  }

  @Override
  public void onSuccess(String response, AVException e) {
    try {
      ObjectPair obj = AVQuery.parseObjectPair(response, targetClass);
      if (callback != null) {
        callback.done(obj, null);
      }
    } catch (Exception e1) {
      if (callback != null) {
        callback.done(null, ErrorUtils.createException(e1, null));
      }
    }
  }

  @Override
  public void onFailure(Throwable error, java.lang.String content) {
    if (callback != null) {
      callback.done(null, ErrorUtils.createException(error, content));
    }
  }
}
