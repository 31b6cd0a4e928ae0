/* Stand-in for the cloud SDK's AVStatus (not served); compile-only: unreached. */
package com.avos.avoscloud;

public class AVStatus {
}
