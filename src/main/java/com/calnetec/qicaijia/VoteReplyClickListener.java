/*
 * Reply-button handler for vote rows: with a header, feed index 0 becomes list position 1 and
 * scroll position 2, before the popup is toggled on the activity.
 */
package com.calnetec.qicaijia;

import android.view.View;

class VoteReplyClickListener implements View.OnClickListener {
    final CircleFeedAdapter adapter;
    final int position;
    VoteReplyClickListener(CircleFeedAdapter adapter, int position) {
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
