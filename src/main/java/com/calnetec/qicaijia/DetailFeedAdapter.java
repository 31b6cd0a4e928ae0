/*
 * Binds a JSONArray of feed entries to a ListView as four row kinds: an optional message header,
 * ordinary posts, votes and notices. The kind comes from each entry's "type" field: 4 is a notice,
 * 5 is a vote, and anything else is a post. getView inflates or reuses a holder for that kind and
 * fills its text and images. It then splits the entry's "feedback" array into a like line and a
 * reply list, which the activity renders. The listeners created here read and write the owning
 * activity's state, such as hasMessageHeader and popupShown, and receive the row's data index
 * rather than its list position.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.ImageCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailFeedAdapter extends BaseAdapter {
	/**
	 * View type ids. getViewTypeCount returns 4, so these must stay within 0 to 3, as Android
	 * adapters require.
	 */
	private static final int TYPE_VOTE = 2;
	private static final int TYPE_NOTICE = 3;
	public static final int TYPE_ITEM = 1;
	private static final int TYPE_HEADER = 0;
	/**
	 * Owning activity. It supplies context and hasMessageHeader, getView writes the header views
	 * into it, and every listener reaches it through this field.
	 */
	final NeibDetailActivity activity;
	
	
	private LayoutInflater inflater;
	/**
	 * Feed entries, indexed without the header offset. When this is null, getCount is 0.
	 */
	private JSONArray data = null;



	public DetailFeedAdapter(NeibDetailActivity neibDetailActivity, Context context, JSONArray data) {
		activity = neibDetailActivity;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getItemViewType(int position) { 
		// Stays TYPE_ITEM when data.get throws, for example for a position past the end of data.
		int type = 1;
		try {
			// With the header shown, row 0 is the header and row n reads data[n-1], as in getView.
			if (activity.hasMessageHeader) {
				if (position == 0) {return TYPE_HEADER;}
				position--;
			}
			JSONObject item = (JSONObject) data.get(position);
			int t = item.optInt("type");
			// Example: type 4 gives TYPE_NOTICE and 5 gives TYPE_VOTE. Type 1, type 3, or a
			// missing type (optInt returns 0) gives TYPE_ITEM.
			type = t==4? TYPE_NOTICE: (t==5?TYPE_VOTE:TYPE_ITEM);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return type;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover all four ids above, otherwise the ListView could recycle a view of one kind
		// into a row of another kind.
		return 4;
	}
	
	@Override
	public int getCount() {
		// One row per entry of data, and one more for the header row when it is shown.
		int count = 0;
		if (data!=null) {count = activity.hasMessageHeader ? data.length()+1 : data.length();}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so nothing should rely on getItem to reach an entry.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell entries apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PostViewHolder holder = null;
		DetailNoticeViewHolder holder2 = null;

		int type = getItemViewType(position);
		// Only views that carry a holder tag are reused. The header view is never tagged, so each
		// header bind inflates a new view and rebinds the activity's header fields.
		if (convertView != null && convertView.getTag()!=null) {
			switch (type) {
				case TYPE_ITEM:
					holder = (PostViewHolder) convertView.getTag();
					break;
				default:
					// Vote and notice rows share the item_circle_calnetec layout, so both cast to
					// DetailNoticeViewHolder.
					holder2 = (DetailNoticeViewHolder) convertView.getTag();
					break;
			}
		} else {
			switch (type) {
			case TYPE_ITEM:
				convertView = inflater.inflate(R.layout.item_circle, null);
				// The holder caches the row's child views, so later binds of a recycled view skip
				// findViewById.
				holder = new PostViewHolder(activity);

				holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tvPerson = (TextView) convertView.findViewById(R.id.tv_person);
				holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
				holder.liPopu = (LinearLayout) convertView.findViewById(R.id.li_popu);
				holder.lineZan = (LinearLayout) convertView.findViewById(R.id.line_zan);
				holder.liGoto = (LinearLayout) convertView.findViewById(R.id.li_goto);
				
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
				holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tvAt = (TextView) convertView.findViewById(R.id.tv_at);
				holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
				holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
				holder.ivCorner = (ImageView) convertView.findViewById(R.id.iv_corner);
				
				holder.replyList = (LinearLayout) convertView.findViewById(R.id.list);
				
				convertView.setTag(holder);
				break;
			case TYPE_VOTE:
				// Vote and notice rows use the same layout and the same holder fields; they differ
				// only in the binding further down.
				convertView = inflater.inflate(R.layout.item_circle_calnetec, null);
				holder2 = new DetailNoticeViewHolder(activity);

				holder2.liBtn = (LinearLayout) convertView.findViewById(R.id.li_btn);
				holder2.liPopu = (LinearLayout) convertView.findViewById(R.id.li_popu);
				holder2.lineZan = (LinearLayout) convertView.findViewById(R.id.line_zan);
				holder2.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
				holder2.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				holder2.tvPerson = (TextView) convertView.findViewById(R.id.tv_person);
				holder2.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
				holder2.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
				holder2.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
				holder2.ivCorner = (ImageView) convertView.findViewById(R.id.iv_corner);
				holder2.replyList = (LinearLayout) convertView.findViewById(R.id.list);
				
				convertView.setTag(holder2);
				break;
			case TYPE_NOTICE:
				// This duplicates the vote branch. The two stay separate view types, so a notice
				// view is only ever reused for another notice.
				convertView = inflater.inflate(R.layout.item_circle_calnetec, null);
				holder2 = new DetailNoticeViewHolder(activity);
		
				holder2.liBtn = (LinearLayout) convertView.findViewById(R.id.li_btn);
				holder2.liPopu = (LinearLayout) convertView.findViewById(R.id.li_popu);
				holder2.lineZan = (LinearLayout) convertView.findViewById(R.id.line_zan);
				holder2.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
				holder2.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				holder2.tvPerson = (TextView) convertView.findViewById(R.id.tv_person);
				holder2.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
				holder2.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
				holder2.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
				holder2.ivCorner = (ImageView) convertView.findViewById(R.id.iv_corner);
				holder2.replyList = (LinearLayout) convertView.findViewById(R.id.list);
				
				convertView.setTag(holder2);
				break;
			case TYPE_HEADER:
				// The header stores its button and counter directly in the activity instead of in
				// a holder, so the activity always points at the newest header view.
				convertView = inflater.inflate(R.layout.item_circle_mes, null);
				
				activity.newMessageButton = (LinearLayout) convertView.findViewById(R.id.btn_new);
				activity.messageCountText = (TextView) convertView.findViewById(R.id.tv_message_num);
				break;
			default:
				break;
			}
		}
		
		try {
			// From here on, position is the data index. Example: with the header shown, list row 1
			// reads data[0]. For the header row itself, position becomes -1, data.get throws, and
			// the catch below skips binding, which the header does not need.
			if (activity.hasMessageHeader) {position--;}
			JSONObject obj = null;
			obj = (JSONObject) data.get(position);
			switch (type) {
			case TYPE_ITEM:
				String title = obj.optString("title");
				holder.tvContent.setText(title);
				// A non-blank avatar path is expanded to an API URL and loaded through ImageCache.
				// A blank path sets the default head image, which also replaces any picture left
				// on a recycled view.
				String url = obj.optString("avtar");
				if (!AppUtils.isBlank(url)) {
					String url2 = AppUtils.buildApiUrl(url);
					ImageCache.displayImage(activity.context, holder.ivHead, url2);
				} else {
					holder.ivHead.setImageResource(R.drawable.default_head);
				}
				
				String name = obj.optString("nick");
				String time = obj.optString("create_at");
				
				holder.tvName.setText(name);
				// Only a non-blank create_at is formatted, as a relative time without the year.
				if (!AppUtils.isBlank(time)) {
					holder.tvTime.setText(AppUtils.formatRelativeTimestampNoYear(time));
				}
				// New listeners are made on every bind, so each one captures this row's data index
				// and not the index the recycled view was first built for.
				holder.liPopu.setOnClickListener(new ItemReplyClickListener(this, position));
				holder.liPopu.setOnTouchListener(new DetailItemReplyTouchListener(this));
				
				JSONArray arr2 = null;
				// Entry type 3 reads the first element of its "task" array. Every other post type
				// reads the first element of its "appraisal" array.
				switch(obj.optInt("type")) {
				case 3:
					arr2 = (JSONArray) obj.optJSONArray("task");
					// A missing "task" key leaves arr2 null, and an empty array makes get(0)
					// throw. Either case jumps to the catch and leaves the rest of the row
					// unbound.
					JSONObject ret = (JSONObject) arr2.get(0);
					String updateNotice = ret.optString("update_notice");
					holder.tvType.setText("报修");
					// The task id and the whole entry go to TaskDetailClickListener, which reads
					// the entry's uid when the row is tapped.
					int tid = ret.optInt("id");
					holder.liGoto.setOnClickListener(new TaskDetailClickListener(this, tid, obj));
					holder.tvStatus.setVisibility(View.VISIBLE);
					holder.tvStatus.setText(updateNotice);
					// title is reused to hold the task's photo1 path. A blank path hides the
					// image, so a recycled row cannot keep showing an older picture.
					title = ret.optString("photo1");
					if (!AppUtils.isBlank(title)) {
						holder.ivImg.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(AppUtils.buildImageUrl(title), holder.ivImg);
					} else {
						holder.ivImg.setVisibility(View.GONE);
					}
					holder.tvAt.setVisibility(View.INVISIBLE);
					break;
				default:
					arr2 = (JSONArray) obj.optJSONArray("appraisal");
					int obj_type = obj.optInt("type");

					// Appraisal type 1 gets one label; any other non-3 type gets the other.
					if (obj_type==1) {
						holder.tvType.setText("表扬");
					} else {
						holder.tvType.setText("投诉");
					}
					
					JSONObject ret2 = (JSONObject) arr2.get(0);
					title = ret2.optString("item");
					// An item equal to the fixed "其他" value hides the @ line. Otherwise the line
					// shows "@" plus the item, and adds "-" plus the name when eid is non-zero.
					// Example: item A, eid 7, name B gives "@A-B"; eid 0 gives "@A".
					if (title.equals("其他")) {
						holder.tvAt.setVisibility(View.INVISIBLE);
					} else {
						int eid = ret2.optInt("eid");
						holder.tvAt.setVisibility(View.VISIBLE);
						if (eid==0) {
							holder.tvAt.setText("@"+title);
						} else {
							name = ret2.optString("name");
							holder.tvAt.setText("@"+title+"-"+name);
						}
					}
					
					holder.tvStatus.setVisibility(View.GONE);
					// The listener keeps the appraisal element, not the feed entry, so the detail
					// screen gets the appraisal's own id and type.
					AppraisalDetailClickListener listener = new AppraisalDetailClickListener(this, ret2);
					holder.liGoto.setOnClickListener(listener);
					
					url = ret2.optString("img1");
					if (!AppUtils.isBlank(url)) {
						holder.ivImg.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(AppUtils.buildImageUrl(url), holder.ivImg);
					} else {
						holder.ivImg.setVisibility(View.GONE);
					}
					
				}
				
				// A missing "feedback" array simply skips the loop, because the loop condition
				// checks for null.
				JSONArray feedbacks = (JSONArray) obj.optJSONArray("feedback");
				JSONArray replyarr = new JSONArray();
				boolean noLike = true;
				// The like line is reset before the loop so a recycled row does not keep likes
				// from an earlier entry.
				holder.lineZan.setVisibility(View.GONE);
				holder.tvPerson.setText("");
				for (int j = 0; feedbacks!=null&&j < feedbacks.length(); j++) {
					JSONObject str = (JSONObject) feedbacks.get(j);
					String content = str.optString("content");
					name = str.optString("nick");
					// Content exactly equal to "#赞#" counts as a like. The first like shows the
					// line and sets the nick; each later like appends its nick after a full-width
					// comma. Example: likes from X then Y give "X，Y".
					if (content.equals("#赞#")) {
						if (noLike) {
							holder.lineZan.setVisibility(View.VISIBLE);
							holder.ivCorner.setVisibility(View.VISIBLE);
							holder.tvPerson.setText(name);
							noLike = false;
						} else {
							content = holder.tvPerson.getText()+"，"+name;
							holder.tvPerson.setText(content);
						}
					} else {
						// Each non-like feedback is copied with its author nick, author uid, the
						// name it answers, and its content; replyarr keeps the feedback order.
						JSONObject replyobj = new JSONObject();
						String reply = str.optString("name");
						int uid = str.optInt("uid");
						replyobj.put("nick", name);
						replyobj.put("uid", uid);
						replyobj.put("reply", reply);
						replyobj.put("content", content);
						replyarr.put(replyobj);
					}
				}
				// With no replies, the list is emptied and hidden, and the corner marker stays
				// only if at least one like was seen. This break leaves the outer switch, so
				// fillNoteReplies is not called.
				if (replyarr.length()==0) {
					holder.replyList.removeAllViews();
					holder.replyList.setVisibility(View.GONE);
					if (noLike){holder.ivCorner.setVisibility(View.GONE);}	
					break;
				}
				holder.replyList.setVisibility(View.VISIBLE);
				holder.ivCorner.setVisibility(View.VISIBLE);
				
				// The activity renders the reply rows and receives the data index, not the list
				// position.
				activity.fillNoteReplies(holder, replyarr, position);
				break;
			case TYPE_VOTE:
				String voteTime = obj.optString("create_at");
				title = obj.optString("title");
				holder2.tvType.setText("投票");
				//显示参与人数
				arr2 = (JSONArray) obj.optJSONArray("vote");
				JSONObject obj2 = (JSONObject) arr2.get(0);
				int num = obj2.optInt("total");
				holder2.tvNum.setText("参与人数："+num);
				holder2.ivImg.setImageResource(R.drawable.iv_vote_cir);
				holder2.tvContent.setText(title);
				if (!AppUtils.isBlank(voteTime)) {
					holder2.tvTime.setText(AppUtils.formatRelativeTimestampNoYear(voteTime));
				}
				obj.optInt("refer_id");
				// The vote button carries nothing from this entry; VoteOpenClickListener passes
				// only the current user's id.
				holder2.liBtn.setOnClickListener(new VoteOpenClickListener(this));
				holder2.liPopu.setOnClickListener(new NeibDetailVoteReplyClickListener(this, position));
				holder2.liPopu.setOnTouchListener(new DetailVoteReplyTouchListener(this));
				
				// Same like/reply split as for posts, except that the replies are drawn by
				// fillFeedReplies.
				feedbacks = (JSONArray) obj.optJSONArray("feedback");
				replyarr = new JSONArray();
				noLike = true;
				holder2.lineZan.setVisibility(View.GONE);
				holder2.tvPerson.setText("");
				for (int j = 0; feedbacks!=null&&j < feedbacks.length(); j++) {
					JSONObject str = (JSONObject) feedbacks.get(j);
					String content = str.optString("content");
					name = str.optString("nick");
					if (content.equals("#赞#")) {
						if (noLike) {
							holder2.lineZan.setVisibility(View.VISIBLE);
							holder2.ivCorner.setVisibility(View.VISIBLE);
							holder2.tvPerson.setText(name);
							noLike = false;
						} else {
							content = holder2.tvPerson.getText()+"，"+name;
							holder2.tvPerson.setText(content);
						}
					} else {
						JSONObject replyobj = new JSONObject();
						String reply = str.optString("name");
						int uid = str.optInt("uid");
						replyobj.put("nick", name);
						replyobj.put("uid", uid);
						replyobj.put("reply", reply);
						replyobj.put("content", content);
						replyarr.put(replyobj);
					}
				}
				if (replyarr.length()==0) {
					holder2.replyList.removeAllViews();
					holder2.replyList.setVisibility(View.GONE);
					
					if (noLike){holder2.ivCorner.setVisibility(View.GONE);}	
					break;
				}
				holder2.replyList.setVisibility(View.VISIBLE);
				holder2.ivCorner.setVisibility(View.VISIBLE);
				
				activity.fillFeedReplies(holder2, replyarr, position);
				
				break;
			case TYPE_NOTICE:
				String noticeTime = obj.optString("create_at");
				title = obj.optString("title");
				holder2.tvType.setText("公告");
				// Hiding tvNum only ever affects notice views, because votes are a separate view
				// type and never recycle a notice view.
				holder2.tvNum.setVisibility(View.GONE);
				holder2.ivImg.setImageResource(R.drawable.iv_notice_cir);
				holder2.tvContent.setText(title);
				if (!AppUtils.isBlank(noticeTime)) {
					holder2.tvTime.setText(AppUtils.formatRelativeTimestampNoYear(noticeTime));
				}

				// refer_id becomes the note id that NoteDetailClickListener opens.
				int id = obj.optInt("refer_id");
				holder2.liBtn.setOnClickListener(new NoteDetailClickListener(this, id));
				holder2.liPopu.setOnClickListener(new DetailNoticeReplyClickListener(this, position));
				holder2.liPopu.setOnTouchListener(new DetailNoticeReplyTouchListener(this));
				
				// Third copy of the feedback split. A change to the like marker or to the reply
				// fields has to be made in all three.
				feedbacks = (JSONArray) obj.optJSONArray("feedback");
				replyarr = new JSONArray();
				noLike = true;
				holder2.lineZan.setVisibility(View.GONE);
				holder2.tvPerson.setText("");
				for (int j = 0; feedbacks!=null&&j < feedbacks.length(); j++) {
					JSONObject str = (JSONObject) feedbacks.get(j);
					String content = str.optString("content");
					name = str.optString("nick");
					if (content.equals("#赞#")) {
						if (noLike) {
							holder2.lineZan.setVisibility(View.VISIBLE);
							holder2.ivCorner.setVisibility(View.VISIBLE);
							holder2.tvPerson.setText(name);
							noLike = false;
						} else {
							content = holder2.tvPerson.getText()+"，"+name;
							holder2.tvPerson.setText(content);
						}
					} else {
						JSONObject replyobj = new JSONObject();
						String reply = str.optString("name");
						int uid = str.optInt("uid");
						replyobj.put("nick", name);
						replyobj.put("uid", uid);
						replyobj.put("reply", reply);
						replyobj.put("content", content);
						replyarr.put(replyobj);
					}
				}
				
				if (replyarr.length()==0) {
					holder2.replyList.removeAllViews();
					holder2.replyList.setVisibility(View.GONE);
					
					if (noLike){holder2.ivCorner.setVisibility(View.GONE);}	
					break;
				}
				holder2.replyList.setVisibility(View.VISIBLE);
				holder2.ivCorner.setVisibility(View.VISIBLE);
				
				activity.fillFeedReplies(holder2, replyarr, position);
				
				break;
			case TYPE_HEADER:
				break;
			default:
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return convertView;
	}
}
