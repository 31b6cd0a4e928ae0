/* Stand-in for the cloud SDK's save callback under its short name (not served). */
package com.avos.avoscloud;

public abstract class kn {
  /** Called with null when the save succeeded, else with the error. */
  public abstract void b(AVException e);
}
