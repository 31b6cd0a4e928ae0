/*
 * Shows one discussion message and its replies in a pull-to-refresh list. onCreate reads the
 * message and vote ids from the intent, starts the reply load and then attaches the refresh
 * listener.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;
import com.calnetec.view.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VoteDiscussDetailActivity extends BaseListActivity {

	int voteId;
	int messageId;
	PullToRefreshListView listView;
	VoteDiscussAdapter adapter;
	TextView nickView;
	TextView dateView;
	TextView contentView;
	CircleImageView avatarView;

	Dialog replyDialog;
	Dialog memberReplyDialog;
	EditText replyInput;
	EditText commentInput;
	View.OnClickListener clickListener;

	public VoteDiscussDetailActivity() {
		// The shared dialog click listener is built with the instance, before onCreate runs.
		clickListener = new VoteDiscussDetailDialogClickListener(this);
	}

	final void loadReplies() {
		// Replies are keyed by the message id, not the vote id, so message 9 gives
		// "vote_remsg_list?id=9".
		String url = "vote_remsg_list?id=" + messageId;
		url = AppUtils.buildApiUrl(url);
		VolleyRequests.get(url, "voteDiscuss",
				new VoteDiscussDetailListCallback(this, activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_discuss_detail);
		activity = this;

		LinearLayout backLayout = (LinearLayout) this
				.findViewById(R.id.header_left);
		backLayout.setOnClickListener(new VoteDiscussDetailBackListener(
				this));
		Intent intent = getIntent();
		// Both ids default to 1 when the extras are missing, and messageId must be set before
		// loadReplies runs.
		messageId = intent.getIntExtra("id", 1);
		voteId = intent.getIntExtra("vid", 1);
		listView = (PullToRefreshListView) findViewById(R.id.pts_list);

		loadReplies();
		listView.setOnRefreshListener(new VoteDiscussDetailRefreshListener(
				this));

	}

}
