/*
 * Runs on the Timer thread after the delay and posts message 1 to the fragment's handler.
 */
package com.calnetec.qicaijia;

import java.util.TimerTask;

class TaskListShowTimerTask extends TimerTask {
	final TaskListFragment fragment;
	
	TaskListShowTimerTask(TaskListFragment fragment) {
		this.fragment = fragment;
	}
	
	final public void run() {
		fragment.handler.sendEmptyMessage(1);
	}
	
}
