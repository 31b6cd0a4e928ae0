package com.calnetec.qicaijia;

class HostDialogShowRunnable implements Runnable {

    final BaseListActivity host;

    HostDialogShowRunnable(BaseListActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Shows only while loading is still set; unlike the other runnable, it does not check the
        // dialog for null.
        if (host.loading) {
            host.progressDialog.show();
        }
    }
}
