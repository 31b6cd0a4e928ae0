/*
 * Holds the two text views of one row, tied to the fragment that created it.
 */
package com.calnetec.qicaijia;

import android.widget.TextView;

public final class AccountViewHolder {
	final MonthListFragment owner;
	public AccountViewHolder(MonthListFragment owner) {
		this.owner = owner;
	}
	
	public TextView nameView;
	public TextView contentView;
}
