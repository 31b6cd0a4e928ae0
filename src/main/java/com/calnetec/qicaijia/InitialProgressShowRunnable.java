/*
 * Runs one second after BaseListActivity.onCreate and shows the progress dialog only if loading
 * continues and both the dialog and the activity still exist.
 */
package com.calnetec.qicaijia;

class InitialProgressShowRunnable implements Runnable {
    final BaseListActivity host;

    InitialProgressShowRunnable(BaseListActivity baseListActivity) {
        this.host = baseListActivity;
    }

    @Override
    public void run() {
        if (host.loading && host.progressDialog != null && host.activity != null) {
            host.progressDialog.show();
        }
    }
}
