/*
 * Holds the avatar, name, time and content views of one discussion row.
 */
package com.calnetec.qicaijia;

import android.widget.TextView;

import com.calnetec.view.CircleImageView;

public final class VoteDiscussViewHolder {
	final VoteDiscussActivity activity;
	public VoteDiscussViewHolder(VoteDiscussActivity activity) {
		this.activity = activity;
	}
	
	public CircleImageView avatarView;
	public TextView nameView;
	public TextView timeView;
	public TextView contentView;
}
