package com.calnetec.qicaijia;

import java.util.TimerTask;

/**
 * Runs once on the fragment's Timer and asks the handler to show the progress dialog.
 */
class AppraisalProgressTask extends TimerTask {
	final AppraisalTaskFragment fragment;

	AppraisalProgressTask(AppraisalTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Sends message 1 to the fragment's handler, so the work runs on the handler's thread and
		// not on the Timer thread, then ends the one-shot Timer's thread.
		fragment.handler.sendEmptyMessage(1);
		fragment.timer.cancel();
	}
}
