package com.calnetec.qicaijia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows exactly one touch while the activity's popupShown is set, then clears the flag.
 */
class FeedReplyTouchListener implements View.OnTouchListener {
    final CircleFeedAdapter adapter;
    FeedReplyTouchListener(CircleFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (adapter.activity.popupShown) {
            adapter.activity.popupShown = false;
            return true;
        }
        return false;
    }

}
