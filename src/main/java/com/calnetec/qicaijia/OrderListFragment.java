/*
 * One page of the bag center pager, listing orders filtered by status 0 or 1. The page index from
 * newInstance becomes status in onCreate. For the current page only, onActivityCreated creates the
 * progress dialog and a one-second Timer whose DelayedShowTask posts to handler. It then calls
 * loadOrders and hooks up pull-to-refresh for every page. loadOrders posts the zone, status and
 * house code to the URL built from api_orders and hands the response to ExpressListCallback.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class OrderListFragment extends BaseListFragment {
	private String apiPath = "api_orders";
	int status = 0;
	Handler handler = new FragmentHandler(this);
	Timer timer;
	View rootView;
	PullToRefreshListView listView;
    
    static OrderListFragment newInstance(int type, int uid) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

	final void loadOrders() {
		// Setting loading before the request lets FragmentHandler and the callback agree on
		// whether a load is pending.
		loading = true;
		Map<String,String> params = new HashMap<String,String>();
		PreferenceHelper pref = PreferenceHelper.getInstance();
		params.put("zone_id", ""+pref.getInt("zone_id"));
		params.put("s", status+"");
		params.put("code",""+pref.getHouseCode());
		String url = AppUtils.buildHostUrl(apiPath);
		VolleyRequests.post(url, "str_obj_task_all", params, new ExpressListCallback(this, activity));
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
		Bundle args = getArguments();
		// Missing arguments mean status 0.
		status = args != null ? args.getInt("type") : 0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// only the visible page shows the progress dialog, after a short delay
		if (status == BagCenterActivity.pager.getCurrentItem()) {
			showProgress();
			timer = new Timer();
			timer.schedule(new DelayedShowTask(this), 1000);
		}
		// listView must be found before loadOrders, because the callback writes into it.
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		loadOrders();
		listView.setOnRefreshListener(new RefreshListener(this));
	}
}
