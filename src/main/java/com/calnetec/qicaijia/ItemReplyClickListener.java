/*
 * Handles a tap on a post row's reply area. It sets the scroll position to the data index plus
 * one, or plus two with the header, then toggles the popup. Example: index 2 gives 4 with the
 * header, 3 without.
 */
package com.calnetec.qicaijia;

import android.view.View;

class ItemReplyClickListener implements View.OnClickListener {
	final DetailFeedAdapter adapter;
	final int position;
	
	ItemReplyClickListener(DetailFeedAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.hasMessageHeader) {
			adapter.activity.setScrollPosition(position+2);
		} else {
			adapter.activity.setScrollPosition(position+1);
		}
		adapter.activity.togglePopup(v);
	}
}
