package com.calnetec.qicaijia;

/**
 * Delayed show from onCreate; skipped if loading has already ended.
 */
class HostAdShowRunnable implements Runnable {
    final BaseListActivity host;

    HostAdShowRunnable(BaseListActivity baseListActivity) {
        this.host = baseListActivity;
    }

    @Override
    public void run() {
        if (host.loading) {
            host.progressDialog.show();
        }
    }
}
