/*
 * Shows one appraisal list page. newInstance packs the page type and user id into the fragment's
 * arguments, onCreate reads them back, and onActivityCreated loads the list and wires
 * pull-to-refresh. Only the page matching the pager's current item shows progress and arms a
 * one-second timer, whose task posts message 1 to handler.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;
import com.calnetec.view.adapter.BaseListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class AppraisalTaskFragment extends BaseListFragment {
	private String module = "appraisal";
	private int userId;
	PullToRefreshListView listView;
	BaseListAdapter adapter;
	int type = 0;
	View rootView;

	Handler handler = new AppraisalProgressHandler(this);
	/**
	 * Created only for the page that is current when its activity is created; otherwise it stays
	 * null.
	 */
	Timer timer;

	static AppraisalTaskFragment newInstance(int type, int uid) {
		AppraisalTaskFragment f = new AppraisalTaskFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("uid", uid);
		f.setArguments(args);
		return f;
	}

	final void loadTasks() {
		this.loading = true;

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", "" + userId);
		// The page position maps to the server type in reverse: page 0 sends 2 and page 1 sends 1.
		params.put("type", String.valueOf(2 - type)); 

		String api = AppUtils.buildApiUrl(module);
		VolleyRequests.post(api, "str_obj_task_all", params,
				new AppraisalResponseListener(this, activity));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.task_listview, container, false);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, both values fall back to 0.
		type = getArguments() != null ? getArguments().getInt("type") : 0;
		userId = getArguments() != null ? getArguments().getInt("uid") : 0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// Reads the pager's static current item, so the pager must already be set when this runs.
		if (type == AppraisalCenterActivity.viewPager.getCurrentItem()) {
			showProgress();
			timer = new Timer();
			timer.schedule(new AppraisalProgressTask(AppraisalTaskFragment.this),
					1000);
		}

		// rootView comes from onCreateView, which runs before this callback.
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.list);

		loadTasks();

		// Pull-to-refresh listener
		listView.setOnRefreshListener(new PullRefreshListener(
				AppraisalTaskFragment.this));
	}

}
