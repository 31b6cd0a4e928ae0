/*
 * Reply-button handler for notice rows: the feed index gains one for a header, and one more for
 * the scroll position, before the activity's popup is toggled.
 */
package com.calnetec.qicaijia;

import android.view.View;

class NoticeReplyClickListener implements View.OnClickListener {
    final CircleFeedAdapter adapter;
    final int position;

    NoticeReplyClickListener(CircleFeedAdapter adapter, int position) {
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
