/*
 * Stores a count in the first slot of a caller-supplied array, or adds the error to
 * ExceptionHolder; mustRunOnUIThread returns false because no UI thread is needed.
 */
package com.avos.avoscloud;

class QueryCountCallback extends CountResultCallback {
  final AVQuery query;
  final int[] countHolder;

  QueryCountCallback(AVQuery query, int[] countHolder) {
    this.query = query;
    this.countHolder = countHolder;
  }

  @Override
  public void done(int count, AVException e) {
    if (e == null) {
      countHolder[0] = count;
    } else {
      ExceptionHolder.add(e);
    }
  }

  @Override
  protected boolean mustRunOnUIThread() {
    return false;
  }
}
