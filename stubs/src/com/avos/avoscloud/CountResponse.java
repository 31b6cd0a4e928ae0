/* Stand-in for the cloud SDK's CountResponse (not served); compile-only: no queries here. */
package com.avos.avoscloud;

public class CountResponse {
  public int count;
}
