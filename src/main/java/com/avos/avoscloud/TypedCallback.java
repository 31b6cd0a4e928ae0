/*
 * Narrows AVCallback to a Model subtype and routes deliverResult into the subclass's onResult.
 */
package com.avos.avoscloud;

public abstract class TypedCallback<T extends Model> extends AVCallback<T> {
  public abstract void onResult(T t, AVException e);
  
  @Override
  protected final void deliverResult(T t, AVException e) {
    onResult(t, e);
  }
}
