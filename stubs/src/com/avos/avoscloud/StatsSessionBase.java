/* Stand-in for the cloud SDK's StatsSessionBase (not served); compile-only: no stats here. */
package com.avos.avoscloud;

abstract class StatsSessionBase {
  long endTime;
  long lastActivityTime;

  StatsSessionBase(String sessionId, StatsReporter reporter) {
  }

  public abstract void pauseStats();

  public abstract void onSessionEnd();

  public abstract void onSessionStart();
}
