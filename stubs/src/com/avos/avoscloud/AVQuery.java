/* Stand-in for the cloud SDK's AVQuery (not served); compile-only: no queries here. */
package com.avos.avoscloud;

import java.util.LinkedList;
import java.util.List;

public class AVQuery {
  public enum CachePolicy {
    IGNORE_CACHE
  }

  List parseResults(String content) {
    return new LinkedList();
  }

  void processResponseExtras(String content, QueryResultCallback callback) {
  }

  static ObjectPair parseObjectPair(String content, Class targetClass) {
    return new ObjectPair();
  }
}
