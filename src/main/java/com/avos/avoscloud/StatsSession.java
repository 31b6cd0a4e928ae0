/*
 * A stats session that starts a StatsTimer on the shared stats handler thread's looper when it is
 * constructed. Pausing stops the timer. Ending the session records the last activity time as the
 * end time and pushes the next tick one full interval out.
 */
package com.avos.avoscloud;

class StatsSession extends StatsSessionBase {

  CountdownTimer timer;

  public StatsSession(String sessionId, StatsReporter reporter, long interval) {
    super(sessionId, reporter);
    timer = new StatsTimer(this, StatsHandlerThread.handlerThread.getLooper(), interval, reporter);
    timer.start();
  }

  @Override
  public void pauseStats() {
    timer.stop();
  }

  @Override
  public void onSessionEnd() {
    endTime = lastActivityTime;
    resetTimer();
  }

  @Override
  public void onSessionStart() {
    if (AVOSCloud.isDebugLogEnabled()) {
      Logger.logDebug("send stats interval request for new session");
    }
  }

  public final void resetTimer() {
    timer.reset();
  }
}
