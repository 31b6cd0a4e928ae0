/*
 * Runs on the Timer thread one second after submit and sends message 1 to the activity's handler.
 */
package com.calnetec.qicaijia;

import java.util.TimerTask;

class ThroughProgressTask extends TimerTask {
    final ThroughFormClickListener listener;

    ThroughProgressTask(ThroughFormClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.handler.sendEmptyMessage(1);
    }

}
