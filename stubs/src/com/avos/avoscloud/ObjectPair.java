/* Stand-in for the cloud SDK's ObjectPair (not served); compile-only: no queries here. */
package com.avos.avoscloud;

class ObjectPair {
  private Object first;
  private Object second;

  Object getFirst() {
    return first;
  }

  void setFirst(Object first) {
    this.first = first;
  }

  Object getSecond() {
    return second;
  }

  void setSecond(Object second) {
    this.second = second;
  }
}
