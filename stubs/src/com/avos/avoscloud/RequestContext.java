/* Stand-in for the cloud SDK's RequestContext (not served); compile-only: unreached. */
package com.avos.avoscloud;

public class RequestContext {
}
