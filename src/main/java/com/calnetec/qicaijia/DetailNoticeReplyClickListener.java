/*
 * Handles a tap on a notice row's reply area. It stores the data index plus one, or plus two when
 * the message header is shown, as the scroll position, then toggles the popup.
 */
package com.calnetec.qicaijia;

import android.view.View;

class DetailNoticeReplyClickListener implements View.OnClickListener {
	final DetailFeedAdapter adapter;
	final int position;

	DetailNoticeReplyClickListener(DetailFeedAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.hasMessageHeader) {
			adapter.activity.setScrollPosition(position + 2);
		} else {
			adapter.activity.setScrollPosition(position + 1);
		}
		adapter.activity.togglePopup(v);
	}
}
