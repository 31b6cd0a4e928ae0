/* Stand-in for the cloud SDK's Identifiable (not served); compile-only: no IM here. */
package com.avos.message;

public interface Identifiable {
  String getRequestId();

  void setRequestId(String requestId);
}
