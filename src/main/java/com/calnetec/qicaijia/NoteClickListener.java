/*
 * Opens NoteDetailActivity for the note id fixed at bind time, which the adapter takes from a
 * notice entry's refer_id, with a slide-in from the right.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class NoteClickListener implements View.OnClickListener {
    final CircleFeedAdapter adapter;
    final int noteId;
    NoteClickListener(CircleFeedAdapter adapter, int noteId) {
        this.adapter = adapter;
        this.noteId = noteId;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity.context, NoteDetailActivity.class);
        i.putExtra("id", noteId);
        adapter.activity.startActivity(i);
        // Called right after startActivity so the transition applies to that launch.
        adapter.activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);

    }

}
