/* Stand-in for the cloud SDK's StatusQuery (not served); compile-only: unreached. */
package com.avos.avoscloud;

public abstract class StatusQuery<T> {
}
