/*
 * Writes whatever count arrives into countHolder[0], even on error; failures are neither recorded
 * nor reported.
 */
package com.avos.avoscloud;

class QueryCountSilentCallback extends CountResultCallback {
  final AVQuery query;
  final int[] countHolder;

  QueryCountSilentCallback(AVQuery query, int[] countHolder) {
    this.query = query;
    this.countHolder = countHolder;
  }

  @Override
  public void done(int count, AVException e) {
    countHolder[0] = count;
  }
}
