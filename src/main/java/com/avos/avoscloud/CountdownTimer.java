package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Repeating timer driven by Handler messages on a looper. The tick logic is in TimerHandler.
 */
abstract class CountdownTimer {
	static final int MSG_RESET = -1;
	static final int MSG_TICK = 1;

	/**
	 * The interval in millis that the user receives callbacks
	 */
	final long intervalMs;

	private Handler handler;

	boolean stopped = false;

	Looper looper;
	long nextFireTime;
	/**
	 * @param intervalMs
	 *            The interval along the way to receive {@link #onTick()} callbacks.
	 */
	public CountdownTimer(long intervalMs) {
		this(null, intervalMs);
	}

	/**
	 * @param looper
	 *            The looper to run on, or null for the main looper
	 * @param intervalMs
	 *            The interval along the way to receive {@link #onTick()} callbacks.
	 */
	public CountdownTimer(Looper looper, long intervalMs) {
		this.intervalMs = intervalMs;
		this.looper = looper;
		// A null looper falls back to the main looper, so onTick would then run on the UI thread.
		handler = new TimerHandler(this, looper == null ? Looper.getMainLooper() : looper);
	}
	/**
	 * Callback fired on regular interval.
	 */
	public abstract void onTick();

	/**
	 * Cancel the countdown.
	 * 
	 */
	public void stop() {
		// Setting the flag also makes messages that are already being handled return early.
		stopped = true;
		handler.removeMessages(MSG_TICK);
		handler.removeMessages(MSG_RESET);
	}

	public final void reset() {
		// Reset is asynchronous. It moves the next fire time to one interval after the reset
		// message is handled.
		handler.sendEmptyMessage(MSG_RESET);
	}

	/**
	 * Start the countdown.
	 */
	protected synchronized final CountdownTimer start() {
		stopped = false;
		// The first message arrives at once, and onTick waits until nextFireTime.
		nextFireTime = SystemClock.elapsedRealtime() + intervalMs;
		handler.sendMessage(handler.obtainMessage(MSG_TICK));
		return this;
	}

}
