/*
 * On success both halves of the result are copied into the caller's target pair; on error the
 * wrapped exception is added to ExceptionHolder instead.
 */
package com.avos.avoscloud;

final class ObjectPairForwardCallback extends TypedResultCallback<ObjectPair> {
  final ObjectPair target;

  ObjectPairForwardCallback(ObjectPair target) {
    this.target = target;
  }

  @Override
  public void done(ObjectPair result, AVException e) {
    if (e == null) {
      target.setFirst(result.getFirst());
      target.setSecond(result.getSecond());
    } else {
      ExceptionHolder.add(ErrorUtils.createException(e, null));
    }
  }
}
