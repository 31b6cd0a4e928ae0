/*
 * Holds the views of one reply row on the detail screen: avatar, author name, content, the
 * replied-to name with its label, and the time.
 */
package com.calnetec.qicaijia;

import android.widget.TextView;

import com.calnetec.view.CircleImageView;

public final class VoteDiscussDetailViewHolder {
	final VoteDiscussDetailActivity activity;
	public VoteDiscussDetailViewHolder(VoteDiscussDetailActivity activity) {
		this.activity = activity;
	}
	
	public CircleImageView avatarView;
	public TextView nameView;
	public TextView contentView;
	public TextView toNameView;
	public TextView replyLabelView;
	public TextView timeView;
}
