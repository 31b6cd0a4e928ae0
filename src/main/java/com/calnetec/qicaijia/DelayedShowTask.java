package com.calnetec.qicaijia;

import java.util.TimerTask;

/**
 * Runs on a timer thread, so it only posts to the handler instead of touching the dialog, then
 * ends the one-shot Timer's thread.
 */
class DelayedShowTask extends TimerTask {
    final OrderListFragment fragment;

    DelayedShowTask(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(1);
        fragment.timer.cancel();
    }
}
