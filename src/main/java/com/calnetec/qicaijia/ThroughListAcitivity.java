/*
 * Lists the user's access history in a pull-to-refresh list. It reloads the list each time the
 * screen resumes and whenever the base class reports empty data. A broadcast receiver for the push
 * action stays registered from onCreate to onDestroy.
 */
package com.calnetec.qicaijia;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ThroughListAcitivity extends BaseListActivity {

	private String historyPath = "user_access_history?uid=";
	PullToRefreshListView listView;
	int userId = 0;

	final void loadHistory() {
		// The uid goes straight onto the query, e.g. uid 5 gives "user_access_history?uid=5"
		// before buildApiUrl.
		String url = historyPath + userId;
		url = AppUtils.buildApiUrl(url);
		VolleyRequests.get(url, "str_feedback_replay_list",
				new ThroughListLoadCallback(this, activity));
	}

	@Override
	protected void onDataEmpty() {
		super.onDataEmpty();
		loadHistory();
	}

	private ThroughListReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.through_list);
		activity = this;
		listView = (PullToRefreshListView) findViewById(R.id.pts_list);
		userId = getIntent().getIntExtra("uid", 0);
		LinearLayout ll = (LinearLayout) findViewById(R.id.header_left);
		ll.setOnClickListener(new ThroughListCloseListener(this));
		listView.setOnRefreshListener(new ThroughListRefreshListener(this));
		receiver = new ThroughListReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.calnetec.pushsend");
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The stored uid replaces the intent's uid here, and since onResume always follows
		// onCreate, every load uses the stored value.
		userId = PreferenceHelper.getInstance().getUid();
		this.loadHistory();

	}

}
