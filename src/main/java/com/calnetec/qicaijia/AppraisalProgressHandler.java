/*
 * Shows the fragment's progress dialog on message 1. It does so only while that fragment is still
 * loading and its type equals the page index the appraisal center pager currently shows.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

class AppraisalProgressHandler extends Handler {
    final AppraisalTaskFragment fragment;

    AppraisalProgressHandler(AppraisalTaskFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Other message codes do nothing here and go straight to the base Handler.
        switch (message.what) {
            case 1:
                if (AppraisalCenterActivity.viewPager != null && this.fragment.type == AppraisalCenterActivity.viewPager.getCurrentItem() && this.fragment.loading)
                {
                    this.fragment.progressDialog.show();
                }
                break;
        }
        super.handleMessage(message);
    }
}
