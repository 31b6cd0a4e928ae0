/* Stand-in for the cloud SDK's RequestHandler (not served); compile-only: unreached. */
package com.avos.avoscloud;

public interface RequestHandler {
}
