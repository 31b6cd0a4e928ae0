/*
 * Back button on the feedback list; it calls finish() directly, so no custom exit animation runs
 * here.
 */
package com.calnetec.qicaijia;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {

    final FeedbackListActivity activity;

    FeedbackBackClickListener(FeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
