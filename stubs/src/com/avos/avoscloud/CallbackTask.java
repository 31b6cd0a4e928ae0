/* Stand-in for the cloud SDK's CallbackTask (not served); compile-only: unreached. */
package com.avos.avoscloud;

public abstract class CallbackTask {
  protected CallbackTask(String taskName, BaseCallback parent) {
  }

  public abstract void execute();
}
