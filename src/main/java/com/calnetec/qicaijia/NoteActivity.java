/*
 * Shows the notice list in a pull-to-refresh list. The first page is requested in onCreate, and
 * the refresh listener is attached after that.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NoteActivity extends BaseListActivity {

	PullToRefreshListView listView;

	private String listUrlBase = "notification?num=";

	/**
	 * Requests 15 notices for the stored uid and zone. Example URL path:
	 * notification?num=15&uid=7&zone_id=3.
	 */
	final void loadNotices() {
		int uid = PreferenceHelper.getInstance().getUid();
		String url = AppUtils.buildApiUrl(listUrlBase
				+ 15 + "&uid=" + uid + "&zone_id=" + PreferenceHelper.getInstance().getInt("zone_id"));
		VolleyRequests.get(url, "str_note_list", new NoticeListCallback(this, activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note);
		activity = this;
		this.listView = (PullToRefreshListView) findViewById(R.id.pts_list);
		((LinearLayout) findViewById(R.id.header_left)).setOnClickListener(
				new NoteBackClickListener(this));
		// The request is started before the refresh listener is set, so the first load does not
		// depend on a pull gesture.
		loadNotices();
		this.listView.setOnRefreshListener(new NoteRefreshListener(this));
	}

}
