/* Stand-in for the cloud SDK's RequestOptions (not served); compile-only: unreached. */
package com.avos.avoscloud;

public class RequestOptions {
}
