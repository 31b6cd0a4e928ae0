/*
 * Lists the discussion messages of one vote. They load once in onCreate and again through the
 * refresh listener. The discuss button uses a dialog click listener built in the constructor.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VoteDiscussActivity extends BaseListActivity {

	PullToRefreshListView listView;
	int voteId;
	Dialog inputDialog;
	EditText inputField;
	LinearLayout container;
	View headerView;

	View.OnClickListener clickListener;

	VoteDiscussHeaderAdapter adapter;

	public VoteDiscussActivity() {
		clickListener = new DiscussDialogClickListener(this);
	}

	final void loadMessages() {
		// Reads voteId, so the vid extra must be stored before the first call; vid 4 gives
		// "vote_msg_list?vid=4".
		String url = "vote_msg_list?vid=" + voteId;
		url = AppUtils.buildApiUrl(url);
		VolleyRequests.get(url, "voteDiscuss",
				new VoteDiscussListCallback(this, activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_discuss);
		activity = this;

		LinearLayout backLayout = (LinearLayout) this
				.findViewById(R.id.header_left);
		backLayout.setOnClickListener(new VoteDiscussBackListener(
				this));
		Intent intent = getIntent();
		// A missing vid extra falls back to vote 1.
		voteId = intent.getIntExtra("vid", 1);
		listView = (PullToRefreshListView) findViewById(R.id.pts_list);
		findViewById(R.id.btn_discuss).setOnClickListener(clickListener);
		loadMessages();
		// The refresh listener is attached after the first load has started.
		listView.setOnRefreshListener(new VoteDiscussRefreshListener(
				this));
	}

}
