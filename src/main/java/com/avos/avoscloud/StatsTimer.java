/*
 * A countdown timer whose every tick asks the reporter to send stats, logging at debug level when
 * enabled. A null reporter makes ticks do nothing.
 */
package com.avos.avoscloud;

import android.os.Looper;

class StatsTimer extends CountdownTimer {
	final StatsSession session;
	final StatsReporter reporter;
	StatsTimer(StatsSession session, Looper looper, long interval, StatsReporter reporter) {
		super(looper, interval);
		this.session = session;
		this.reporter = reporter;
	}
	@Override
	public void onTick() {
		if (reporter != null) {
			if (AVOSCloud.isDebugLogEnabled()) {
				Logger.logDebug("send stats interval request");
			}
			reporter.sendStats();
		}
	}
}
