/* Stand-in for the cloud SDK's Model (not served); compile-only: unreached. */
package com.avos.avoscloud;

public class Model {
}
