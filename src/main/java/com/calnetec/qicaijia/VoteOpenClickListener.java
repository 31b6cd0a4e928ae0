/*
 * Opens VoteActivity with the current user's id as the uid extra, using a right-to-left slide. The
 * intent carries no field from the tapped vote entry.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class VoteOpenClickListener implements View.OnClickListener {
	final DetailFeedAdapter adapter;

	VoteOpenClickListener(DetailFeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, VoteActivity.class);
		intent.putExtra("uid", adapter.activity.userId);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
