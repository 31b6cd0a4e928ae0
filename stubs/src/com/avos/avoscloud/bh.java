/* Stand-in for the cloud SDK's SMS verification callback under its short name (not served). */
package com.avos.avoscloud;

public abstract class bh {
  /** Called with null when the code is right, else with the error. */
  public abstract void b(AVException e);
}
