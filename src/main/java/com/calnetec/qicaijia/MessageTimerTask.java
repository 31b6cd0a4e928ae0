package com.calnetec.qicaijia;

import java.util.TimerTask;

/**
 * Timer task that does no work itself. It hands message 1 to the owner's handler, so the work runs
 * on the handler's thread rather than the timer thread.
 */
class MessageTimerTask extends TimerTask {
	
	/**
	 * The task holds a strong reference to the fragment for as long as the timer keeps the task
	 * scheduled.
	 */
	final MonthListFragment owner;
	
	MessageTimerTask(MonthListFragment owner) {
		this.owner = owner;
	}

	/**
	 * Runs on the Timer's background thread. It touches only the handler, which queues the message
	 * for its own thread, then ends the one-shot Timer's thread.
	 */
	@Override
	public void run() {
		// Message code 1 must match the case the owner's handler checks. Changing either side
		// alone silently drops the tick.
		owner.handler.sendEmptyMessage(1);
		owner.timer.cancel();
	}

}
