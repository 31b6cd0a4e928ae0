/* Stand-in for the cloud SDK's BaseHttpRequest (not served); compile-only: unreached. */
package com.avos.avoscloud;

public abstract class BaseHttpRequest {
  protected BaseHttpRequest(RequestContext context, RequestOptions options,
      RequestHandler handler) {
  }

  public void cancel() {
  }
}
