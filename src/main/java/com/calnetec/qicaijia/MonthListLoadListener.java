/*
 * Renders one month's account entries into the fragment's list from a JSON array reply. An exact
 * "[]\n" reply shows the empty panel, titled according to the fragment's type 1 or 2. Otherwise a
 * new AccountAdapter over the whole array is set on the list. Any exception while parsing or
 * binding, or a network error, shows the failure state instead.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class MonthListLoadListener extends VolleyCallback {
	final MonthListFragment activity;

	MonthListLoadListener(MonthListFragment act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(String response) {
		try {
			activity.loading = false;
			JSONArray array;
			if (response.equals("[]\n")) {
				activity.rootView.findViewById(R.id.li_empty).setVisibility(View.VISIBLE);
				TextView emptyTitleView = (TextView) activity.rootView.findViewById(R.id.tv_empty_title);
				if (activity.type == 1) {
					emptyTitleView.setText(activity.getString(R.string.account_no_in));
				}
				if (activity.type == 2) {
					emptyTitleView.setText(activity.getString(R.string.account_no_out));
				}
				activity.dismissProgress();
			} else {
				array = new JSONArray(response);
				// The total is summed only on the first non-empty reply. The loaded flag keeps
				// later replies from adding the same entries again.
				if (!activity.loaded) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = (JSONObject) array.get(i);
						int itemType = object.optInt("type");
						boolean item2 = itemType != 4;
						boolean item3 = itemType != 3;
						// Entries of type 3 or 4 are left out of the total. For example, money 10
						// with type 1 and money 5 with type 3 add 10.
						if (item2 & item3) {
							activity.total = activity.total + object.optDouble("money");
						}
					}
					activity.loaded = true;
				}
				AccountAdapter adapter = new AccountAdapter(activity, activity.activity, array);
				activity.list = (ListView) activity.rootView.findViewById(R.id.list);
				activity.list.setAdapter(adapter);
				// A single row needs no divider, so the divider height is set to 0 only then.
				if (array.length() == 1) {
					activity.list.setDividerHeight(0);
				}
			}
		} catch (Exception e) {
			activity.showFailure();
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.showFailure();
	}
}
