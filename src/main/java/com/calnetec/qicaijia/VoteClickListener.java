/*
 * Vote button handler: opens VoteActivity with only the current user's id, so every vote row leads
 * to the same screen, then applies the slide-in transition.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class VoteClickListener implements View.OnClickListener {
    final CircleFeedAdapter adapter;
    VoteClickListener(CircleFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity.context, VoteActivity.class);
        i.putExtra("uid", adapter.activity.userId);
        adapter.activity.startActivity(i);
        adapter.activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);

    }
}
