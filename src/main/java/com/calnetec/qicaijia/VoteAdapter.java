package com.calnetec.qicaijia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Supplies vote rows to a list from a JSON array. Each row shows the item's title and a button
 * label whose text and color depend on whether the item's "voted" field is null. Rows are recycled
 * through a VoteViewHolder kept in the view tag. setItems swaps the array without calling
 * notifyDataSetChanged, so the list only picks up the change once something else refreshes it.
 */
class VoteAdapter extends BaseAdapter {

	private LayoutInflater inflater; // 装载器
	private JSONArray items = null; // 数据
	final VoteActivity activity;

	/**
	 * @param parent
	 *            父activity
	 * @param context
	 *            当前上下文
	 * @param items
	 *            数据
	 */
	public VoteAdapter(VoteActivity parent, Context context, JSONArray items) {
		super();
		this.activity = parent;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * @param items
	 *            给适配器设置数据
	 */
	public void setItems(JSONArray items) {
		this.items = items;
	}

	@Override
	public int getCount() {

		// A null array gives a count of 0.
		return items == null ? 0 : items.length();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position or a null array yields null instead of throwing.
		Object item = null;
		try {
			item = items.get(position);
		} catch (@SuppressWarnings("unused") Exception e) {

		}

		return item;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoteViewHolder holder = null;

		// Only views that cannot be recycled are inflated; recycled views reuse the holder in
		// their tag.
		if (convertView == null) {
			// 获得View
			convertView = inflater.inflate(R.layout.item_vote, null);
			// 获得item层
			holder = new VoteViewHolder(activity);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
			holder.voteButton = (TextView) convertView.findViewById(R.id.tv_vote);
			// 把获取的数据保存在convertView里边
			convertView.setTag(holder);
		} else {
			holder = (VoteViewHolder) convertView.getTag();
		}

		try {
			JSONObject item = (JSONObject) items.get(position);
			String title = item.optString("title");
			holder.titleView.setText(title);
			// opt returns JSONObject.NULL for an explicit null, whose text is "null". A missing
			// key returns null, so toString throws and the catch leaves the button as it was
			// recycled.
			if (item.opt("voted").toString().equals("null")) {
				// A not-yet-voted item gets the vote label in yellow; otherwise the view-results
				// label is shown in green.
				holder.voteButton.setText("投票");
				holder.voteButton.setTextColor(activity.getResources().getColor(
						R.color.btn_yellow));
			} else {
				holder.voteButton.setText("查看结果");
				holder.voteButton.setTextColor(activity.getResources().getColor(
						R.color.green_bd));
			}
		} catch (@SuppressWarnings("unused") Exception e) {
			
		}
		return convertView;
	}
}
