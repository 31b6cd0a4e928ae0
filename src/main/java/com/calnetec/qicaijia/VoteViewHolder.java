package com.calnetec.qicaijia;

import android.widget.TextView;

/**
 * Caches the title and vote button views of a vote row.
 */
public final class VoteViewHolder {
	
	final VoteActivity outter;
	public VoteViewHolder(VoteActivity outter){
		this.outter = outter;
	}
	public TextView titleView;
    public TextView voteButton; 

}
