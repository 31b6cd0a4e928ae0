/*
 * Main-thread handler that receives DelayedShowTask's message 1 and shows the fragment's progress
 * dialog only if its page is current and loading continues.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {
    final OrderListFragment fragment;

    FragmentHandler(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The null check on the static pager comes first because the next test
                // dereferences it.
                if (BagCenterActivity.pager != null && fragment.status == BagCenterActivity.pager.getCurrentItem() &&
                        fragment.loading) {
                    fragment.progressDialog.show();
                    break;
                }
        }
        super.handleMessage(message);
    }
}
