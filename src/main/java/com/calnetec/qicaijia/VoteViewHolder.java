package com.calnetec.qicaijia;

import android.widget.TextView;

/**
 * Caches a vote row's title and button views so VoteAdapter can fill recycled rows without looking
 * the views up again.
 */
public final class VoteViewHolder {
	
	final VoteActivity activity;
	public VoteViewHolder(VoteActivity activity){
		this.activity = activity;
	}
	public TextView titleView;
    public TextView voteButton; 

}
