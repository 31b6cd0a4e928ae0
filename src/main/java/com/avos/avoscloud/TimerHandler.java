/*
 * Runs a CountdownTimer's schedule on its looper. A tick message fires onTick when it is due and
 * reposts itself. A reset message moves the next fire time to one interval from now. All work
 * holds the timer's monitor, the same lock that synchronized start uses, and a stopped timer
 * ignores every message.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

class TimerHandler extends Handler {
	final CountdownTimer timer;
	TimerHandler(CountdownTimer timer, Looper looper) {
		super(looper);
		this.timer = timer;
	}

	@Override
	public void handleMessage(Message msg) {
		synchronized (timer) {
			if (timer.stopped) {
				return;
			}
			switch (msg.what) {
			case CountdownTimer.MSG_TICK:
				long millisUntilFinished = timer.nextFireTime
						- SystemClock.elapsedRealtime();
				if (millisUntilFinished <= 0) {
					timer.onTick();
					// Example: with an interval of 1000 and a tick 30 ms late, millisUntilFinished
					// is -30. nextFireTime then grows by 1030, which equals now plus one interval.
					timer.nextFireTime += timer.intervalMs - millisUntilFinished;
					this.sendMessageDelayed(obtainMessage(CountdownTimer.MSG_TICK), timer.intervalMs);
				} else if (millisUntilFinished <= timer.intervalMs) {
					this.sendMessageDelayed(obtainMessage(CountdownTimer.MSG_TICK),
							millisUntilFinished);
				}
				break;
			case CountdownTimer.MSG_RESET:
				timer.nextFireTime = SystemClock.elapsedRealtime()
						+ timer.intervalMs;
				break;

			default:
				break;
			}
		}
	}

}
