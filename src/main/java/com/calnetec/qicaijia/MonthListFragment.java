/*
 * A list page for one account type and one month that loads its rows from the server once its
 * activity exists. newInstance puts type and month into the arguments. onCreate reads them back,
 * together with the zone id from preferences, before onCreateView picks a layout from type.
 * onActivityCreated then posts one request: type 3 goes to "zone_owe" and is handled by
 * OwedListResponseListener, and every other type goes to "zone_in_out" and is handled by
 * MonthListLoadListener. If the page matches the activity's current type, it also shows progress
 * and starts a one-shot timer task.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class MonthListFragment extends BaseListFragment {

    /**
     * Comes from the "zone_id" preference in onCreate, not from the fragment arguments.
     */
    private int zoneId;
    private String month;
    /**
     * Endpoint for the types other than 3; type 3 builds its own "zone_owe" URL.
     */
    private String zoneUrl = "zone_in_out";
    View rootView;
    int type = 0;
    ListView list;

    /**
     * AccountHandler gets this fragment, so messages it handles can reach the fragment's fields.
     */
    Handler handler = new AccountHandler(this);
    Timer timer;

    /**
     * Reset to 0 in onCreate, so a recreated fragment starts its sum afresh.
     */
    double total = 0;
    boolean loaded = false;
    boolean visible = false;

    /**
     * Whatever the fragment is created with must go through here: onCreate only reads type and
     * month from the argument bundle.
     */
    static MonthListFragment newInstance(int type, String date) {
        MonthListFragment monthListFragment = new MonthListFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("month", date);
        monthListFragment.setArguments(args);

        return monthListFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // type is already set here because the fragment lifecycle runs onCreate before
        // onCreateView; type 3 gets its own layout.
        if (type == 3) {
            rootView = inflater.inflate(R.layout.account_listview_last, container, false);
        }else {
            rootView = inflater.inflate(R.layout.account_listview, container, false);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0 and month falls back to "201504".
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        month = getArguments() != null ? getArguments().getString("month") : "201504";
        zoneId = PreferenceHelper.getInstance().getInt("zone_id");
        total = 0;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        // Only the page whose type is one more than AccountActivity.type shows progress and
        // schedules MessageTimerTask once, 1000 ms later; e.g. AccountActivity.type 0 matches the
        // type 1 page.
        if (type - 1 == AccountActivity.type) {
            showProgress();
            timer = new Timer();
            timer.schedule(new MessageTimerTask(this), 1000);
        }

        // Both branches set the inherited loading flag before posting, and both use the same
        // request tag "str_obj_task_all".
        if (type == 3) {
            loading = true;
            String url = "zone_owe";
            // id and month go into both the query string and the POST params; e.g. zoneId 7 and
            // month "201504" give "zone_owe?id=7&month=201504".
            url += "?id=" + zoneId + "&month=" + month;

            Map<String, String> params = new HashMap<String, String>();
            params.put("id", zoneId + "");
            params.put("month", String.valueOf(month));
            // The uid comes from preferences and is turned into a string by appending it to "".
            params.put("uid", PreferenceHelper.getInstance().getUid() + "");

            VolleyRequests.post(AppUtils.buildApiUrl(url), "str_obj_task_all",
                    params, new OwedListResponseListener(this, activity));
        } else {
            loading = true;

            Map<String, String> params = new HashMap<String, String>();
            params.put("id", zoneId + "");
            params.put("uid", PreferenceHelper.getInstance().getUid() + "");
            // The generic endpoint tells the types apart through this extra "type" param; the type
            // 3 branch sends none.
            params.put("type", String.valueOf(type));
            params.put("month", String.valueOf(month));

            VolleyRequests.post(AppUtils.buildApiUrl(zoneUrl), "str_obj_task_all",
                    params, new MonthListLoadListener(this, activity));
        }

    }

}
