/*
 * Binds a discussion thread to a list. Element 0 of the JSON array fills a header row whose views
 * are stored on the detail activity, and every later element fills a reply row. View ids mark the
 * row kind, 1 for the header and 2 for replies, so a header view is never recycled as a reply.
 * Reply rows keep their child views in a holder set as the view's tag.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.ImageCache;
import com.calnetec.view.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//讨论具体界面Adpter
class VoteDiscussAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * May be null, which getCount treats as an empty list.
	 */
	private JSONArray items = null;
	final VoteDiscussDetailActivity discussActivity;

	public VoteDiscussAdapter(VoteDiscussDetailActivity discussActivity,
			Context context, JSONArray json) {
		super();
		this.discussActivity = discussActivity;
		inflater = LayoutInflater.from(context);
		items = json;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View convertView;
		VoteDiscussDetailViewHolder holder;
		// The header is inflated anew on every call, and its views replace the activity's
		// nickView, contentView, dateView and avatarView fields. Those fields therefore point at
		// the latest header.
		if (position == 0) {// 列表头
			convertView = inflater.inflate(
					R.layout.item_vote_discuss_detail_first, null);
			TextView discussView = (TextView) convertView
					.findViewById(R.id.tv_discuss);
			discussActivity.nickView = (TextView) convertView
					.findViewById(R.id.tv_name);
			discussActivity.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			discussActivity.dateView = (TextView) convertView
					.findViewById(R.id.tv_time);
			discussActivity.avatarView = (CircleImageView) convertView
					.findViewById(R.id.iv_img);

			discussView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
			View button = convertView.findViewById(R.id.btn_discuss);
			// The discuss button uses the activity's own click listener.
			button.setOnClickListener(discussActivity.clickListener);
			try {
				JSONObject item = ((JSONObject) items.get(0));
				String headPic = AppUtils.buildApiUrl(item.optString("avtar"));
				String nickName = item.optString("from_nick");
				String date = item.optString("create_at");
				String content = item.optString("content");
				if (!AppUtils.isBlank(headPic))
					ImageCache.displayImage(discussActivity.context,
							discussActivity.avatarView, headPic);
				discussActivity.nickView.setText(nickName);
				discussActivity.contentView.setText(content);
				if (!AppUtils.isBlank(date)) {
					discussActivity.dateView.setText(AppUtils.formatTimestamp(
							date, "MM-dd HH:mm"));
				}
				// Id 1 marks this view as the header, so the reply branch inflates a fresh row
				// rather than reusing it.
				convertView.setId(1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {// 讨论列表
			// A recycled header (id 1) has no holder tag, so it cannot be reused here and a reply
			// layout is inflated instead.
			if (view == null || view.getId() == 1) {
				convertView = inflater.inflate(R.layout.item_discuss_detail,
						null);
				holder = new VoteDiscussDetailViewHolder(discussActivity);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.toNameView = (TextView) convertView
						.findViewById(R.id.tv_toname);
				holder.replyLabelView = (TextView) convertView
						.findViewById(R.id.tv_reply);
				holder.avatarView = (CircleImageView) convertView
						.findViewById(R.id.iv_img);
				convertView.setTag(holder);
				// Id 2 marks a reply row that may later be recycled.
				convertView.setId(2);
			} else {
				convertView = view;
				holder = (VoteDiscussDetailViewHolder) convertView.getTag();
			}
			try {
				// position indexes items directly, so replies start at element 1.
				JSONObject item = ((JSONObject) items.get(position));
				String headPic = AppUtils.buildApiUrl(item.optString("avtar"));
				String nickName = item.optString("from_nick");
				String nickOfTo = item.optString("to_nick");
				String date = item.optString("create_at");
				String content = item.optString("content");
				// The avatar is requested only when the built URL is not blank.
				if (!AppUtils.isBlank(headPic))
					ImageCache.displayImage(discussActivity.context,
							holder.avatarView, headPic);
				holder.nameView.setText(nickName);
				// A to_nick of "0" or empty hides the reply label and target name. Any other value
				// shows them, with the name followed by a colon.
				if (nickOfTo.equals("0") || nickOfTo.equals("")) {
					holder.replyLabelView.setVisibility(View.GONE);
					holder.toNameView.setVisibility(View.GONE);
				} else {
					// a recycled row may have hidden these views
					holder.replyLabelView.setVisibility(View.VISIBLE);
					holder.toNameView.setVisibility(View.VISIBLE);
					holder.toNameView.setText(nickOfTo + ":");
				}
				holder.contentView.setText(content);
				if (!AppUtils.isBlank(date)) {
					holder.timeView.setText(AppUtils.formatTimestamp(date,
							"MM-dd HH:mm"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

}
