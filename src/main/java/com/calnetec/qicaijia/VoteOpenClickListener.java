package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

class VoteOpenClickListener implements View.OnClickListener {
	final CircleFeedAdapter2 adapter;

	VoteOpenClickListener(CircleFeedAdapter2 circleFeedAdapter2) {
		this.adapter = circleFeedAdapter2;
	}

	@Override
	public void onClick(View v) {
		// Passes the activity's uid and slides the new screen in from the right.
		Intent intent = new Intent(adapter.activity.context, VoteActivity.class);
		intent.putExtra("uid", adapter.activity.userId);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
