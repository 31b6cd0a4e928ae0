/*
 * A ViewPager page listing one user's tasks of one type. onActivityCreated posts the list request
 * and, if this is the current page, arms a one-second timer. That timer sends message 1 to the
 * handler, which shows the progress dialog only while loading is still true.
 * TaskListResponseCallback clears loading, then fills or empties listView. A pull to refresh
 * repeats the request through TaskListRefreshTask.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class TaskListFragment extends BaseListFragment {
	View rootView;
	PullToRefreshListView listView;
	int uid;
	private String taskKey = "task";
	/**
	 * Pager index is type folded by two: type 0 and 2 map to page 0, and type 1 and 3 map to page
	 * 1.
	 */
	int type = 0;

	Handler handler = new TaskListHandler(this);
	
	static TaskListFragment newInstance(int type, int uid) {
		TaskListFragment f = new TaskListFragment();

		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("uid", uid);
		f.setArguments(args);

		return f;
	}
	
	final void loadTasks() {
		// Set before posting so that a progress timer which fires before the response still shows
		// the dialog; the callback clears it.
		loading = true;
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(uid));
		params.put("type", String.valueOf(type));
		// The request carries uid and type; the callback needs the fragment's activity, so
		// activity must be set before this runs.
		VolleyRequests.post(AppUtils.buildApiUrl(taskKey), "str_obj_task_all", params, new TaskListResponseCallback(this, activity));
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

		// Without arguments, both type and uid default to 0.
		type = getArguments() != null ? getArguments().getInt("type") : 0;
		uid = getArguments() != null ? getArguments().getInt("uid") : 0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Assigned before loadTasks, because both the callback's context and the item intents use
		// it.
		activity = getActivity();

		// Progress appears only for the page currently shown; for example, type 3 folds to 1, so
		// it shows only when page 1 is current. The dialog is delayed one second, so fast
		// responses never show it.
		if ((type > 1 ? type - 2 : type) == TaskCenterActivity.viewPager.getCurrentItem()) {
			showProgress();
			new Timer().schedule(new TaskListShowTimerTask(this), 1000);
		}

		// Looked up before loadTasks, because the response callback sets its adapter and empty
		// state through this field.
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		
		loadTasks();
		
		listView.setOnRefreshListener(new TaskListRefreshListener(this));
	}

}
