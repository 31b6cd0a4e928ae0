package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

/**
 * Opens the message list with the current count and uid, then sets reloadOnResume on the
 * activity.
 */
class HeaderMessageClickListener implements View.OnClickListener {
    final CircleFeedAdapter adapter;
    HeaderMessageClickListener(CircleFeedAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity.context, MessageActivity.class);
        i.putExtra("num", adapter.activity.newMessageCount);
        i.putExtra("uid", adapter.activity.userId);
        adapter.activity.startActivity(i);
        adapter.activity.reloadOnResume = true;

    }

}
