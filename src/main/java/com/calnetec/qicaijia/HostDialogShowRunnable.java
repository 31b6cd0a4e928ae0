package com.calnetec.qicaijia;

/**
 * Delayed show after showProgressLater; skipped if loading has already ended.
 */
class HostDialogShowRunnable implements Runnable {
    final BaseListActivity host;

    HostDialogShowRunnable(BaseListActivity baseListActivity) {
        this.host = baseListActivity;
    }

    @Override
    public void run() {
        if (host.loading) {
            host.progressDialog.show();
        }
    }
}
