package com.calnetec.qicaijia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.calnetec.view.DiscussItemView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The first row holds the vote title and its result bars; the discussion messages follow it.
 */
class VoteDiscussHeaderAdapter extends BaseAdapter {
	
	final VoteDiscussActivity activity;
	public VoteDiscussHeaderAdapter(VoteDiscussActivity activity, Context context, JSONArray items) {
		this.activity = activity;
		mInflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	private JSONArray items = null;

	private LayoutInflater mInflater;

	@Override
	public int getCount() {
		// The header row, then one row per message, or none if no array was given.
		return (items == null) ? 0 : items.length() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position > 0) {
			JSONObject item = items.optJSONObject(position - 1);
			String avtar = item.optString("avtar");
			return new DiscussItemView(activity.activity, AppUtils.isBlank(avtar) ? "" : AppUtils.buildApiUrl(avtar),
					item.optString("from_nick"), item.optString("content"), item.optString("create_at"));
		}
		// The header view is inflated and its results requested only once; after that the same
		// view is returned for every call for the header row.
		if (activity.headerView == null) {
			activity.headerView = mInflater.inflate(R.layout.item_vote_discuss_first, null);
			TextView title = (TextView)activity.headerView.findViewById(R.id.txt_title);
			activity.container = (LinearLayout)activity.headerView.findViewById(R.id.li_votelist);
			VolleyRequests.get(AppUtils.buildApiUrl("user_vote_detail?id=" + activity.voteId +
			"&uid=" + PreferenceHelper.getInstance().getUid()),
					"voteDiscuss", new VoteDiscussHeaderCallback(this, activity.activity, title));
		}
		return activity.headerView;

	}

}
