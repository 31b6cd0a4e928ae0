/*
 * Reply-button handler for normal rows: feed index 2 becomes list position 3 when a header is
 * shown, is stored as scroll position 4, then the popup is toggled.
 */
package com.calnetec.qicaijia;

import android.view.View;

class FeedReplyClickListener implements View.OnClickListener {
    final CircleFeedAdapter adapter;
    final int position;

    FeedReplyClickListener(CircleFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        int position1 = position;
        if (adapter.activity.hasMessageHeader)
            position1++;
        adapter.activity.setScrollPosition((position1 + 1));
        adapter.activity.togglePopup(v);
    }
}
