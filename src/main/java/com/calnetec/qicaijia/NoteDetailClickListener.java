/*
 * Opens NoteDetailActivity for the note id taken from a notice entry's refer_id. It starts the
 * activity directly and uses a slide-in-from-right, exit-to-left transition.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class NoteDetailClickListener implements View.OnClickListener {
	final DetailFeedAdapter adapter;	
	final int noteId;

	NoteDetailClickListener(DetailFeedAdapter adapter, int id) {
		this.adapter = adapter;
		this.noteId= id;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, NoteDetailActivity.class);
		intent.putExtra("id", noteId);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
