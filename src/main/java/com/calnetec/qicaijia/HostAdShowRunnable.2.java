package com.calnetec.qicaijia;

/**
 * Posts the progress dialog to show later, only if a load is still running.
 */
class HostAdShowRunnable implements Runnable {

    final BaseListActivity host;

    HostAdShowRunnable(BaseListActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Re-checks loading, dialog and activity because the load may have finished or the screen
        // gone before this runs.
        if (host.loading && host.progressDialog != null && host.activity != null) {
            host.progressDialog.show();
        }
    }
}
