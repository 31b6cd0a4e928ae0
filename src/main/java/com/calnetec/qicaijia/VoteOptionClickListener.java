/*
 * Keeps at most one vote option toggled. It toggles the previous option back, records the newly
 * tapped one as the activity's selected index, and toggles it.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnetec.view.VoteResultBar;

class VoteOptionClickListener implements OnClickListener {

	final VoteDetailLoadCallback owner;
	VoteOptionClickListener(VoteDetailLoadCallback owner) {
		this.owner = owner;
	}
	
	VoteResultBar selectedOption;
	@Override
	public void onClick(View v) {
		// -1 means nothing is chosen yet; otherwise the earlier bar is toggled back first.
		if (owner.activity.selectedIndex != -1)
			((VoteResultBar)owner.activity.voteList.getChildAt(owner.activity.selectedIndex)).toggle();
		// An option view's id is its child index plus one, so a view with id 3 selects child 2.
		owner.activity.selectedIndex = v.getId() - 1;
		// A tap on the option already chosen toggles it back and then toggles it again, so it
		// stays selected.
		selectedOption = (VoteResultBar)owner.activity.voteList.getChildAt(owner.activity.selectedIndex);
		selectedOption.toggle();
	}
	
}
