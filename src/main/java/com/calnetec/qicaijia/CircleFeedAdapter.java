/*
 * Binds a JSON array of feed entries to list rows, with an extra message header row when the
 * activity's hasMessageHeader flag is set. getCount and getItemViewType shift positions by one for
 * that header and map entry type 5 to a vote row, 4 to a notice row and anything else to a normal
 * row. getView reuses or inflates one of three layouts, fills it from the entry, and attaches
 * listener objects that open detail screens or the reply popup. The adapter reads flags, counts
 * and helpers from NeibCircleActivity and writes the header's views back into it, so the two share
 * state.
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
import com.calnetec.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CircleFeedAdapter extends BaseAdapter {
    /**
     * These values double as getItemViewType results, which ListView requires to lie between 0 and
     * getViewTypeCount() minus one, so with four types they must stay 0 to 3.
     */
    public static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_VOTE = 2;
    private static final int TYPE_NOTICE = 3;
    /**
     * Owning activity; it supplies the context, header flag, message count and reply-filling
     * helpers, and receives the header's button and count views.
     */
    final NeibCircleActivity activity;
    private LayoutInflater inflater;
    /**
     * Feed entries as passed in; while null, the list shows no rows at all.
     */
    private JSONArray feeds = null;


    public CircleFeedAdapter(NeibCircleActivity activity, Context context, JSONArray feeds) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.feeds = feeds;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows even when the header flag is set, so the header is not
        // shown either.
        if (feeds == null) return 0;
        // the message header takes one extra row at the top
        return (activity.hasMessageHeader) ? feeds.length() + 1 : feeds.length();
    }

    @Override
    public Object getItem(int position) {
        // Always null; getView reads its data straight from the feeds array.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids carry no meaning for this adapter.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is only a starting value; each branch below assigns one of the four types.
        int type = -1;
        try {
            // Position 0 is the header only when the flag is set. Otherwise row n maps to
            // feeds[n], and with the header row n maps to feeds[n-1]; for example position 3 with
            // a header reads feeds.get(2).
            if (activity.hasMessageHeader && position == 0)
                type = TYPE_HEADER;
            else {
                JSONObject data = (activity.hasMessageHeader) ? (JSONObject) feeds
                        .get(position - 1) : (JSONObject) feeds.get(position);
                // A missing type reads as 0 through optInt and so lands in the normal case, like
                // any value other than 4 or 5.
                int t = data.optInt("type");
                switch (t) {
                    case 5: {
                        type = TYPE_VOTE;
                        break;
                    }
                    case 4: {
                        type = TYPE_NOTICE;
                        break;
                    }
                    default:
                        type = TYPE_NORMAL;
                }
            }
        } catch (JSONException e) {
            // An index outside the array throws JSONException; the row then falls back to the
            // normal type instead of failing.
            e.printStackTrace();
            type = TYPE_NORMAL;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Header, normal, vote and notice.
        return 4;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only one of these holders gets set, depending on the row type; the other stays null for
        // the rest of the call.
        CircleNoticeViewHolder holder = null;
        CircleViewHolder h_holder = null;
        int type = getItemViewType(position);
        // A reused view carries its holder in the tag, and ListView only returns views of the same
        // type, so the cast matches. The header view is never tagged, so a header row is inflated
        // anew each time.
        if (view != null && view.getTag() != null) {
            switch (type) {
                case TYPE_HEADER: {
                    holder = (CircleNoticeViewHolder) view.getTag();
                    break;
                }
                case TYPE_NORMAL: {
                    h_holder = (CircleViewHolder) view.getTag();
                    break;
                }
                // Vote and notice rows share the item_circle_calnetec layout and CircleNoticeViewHolder.
                default:
                    holder = (CircleNoticeViewHolder) view.getTag();
            }


        } else {
            switch (type) {
                case TYPE_HEADER: {
                    // The header's button and count views are stored on the activity itself, so
                    // each new header inflation replaces the references held there.
                    view = inflater.inflate(R.layout.item_circle_mes, null);
                    activity.newMessageButton = (LinearLayout) view.findViewById(R.id.btn_new);
                    activity.messageCountText = (TextView) view.findViewById(R.id.tv_message_num);
                    break;
                }
                case TYPE_NORMAL: {
                    // Inflated with a null parent, so the layout root's own layout params are not
                    // applied.
                    view = inflater.inflate(R.layout.item_circle, null);
                    h_holder = new CircleViewHolder(activity);
                    h_holder.nameText = (TextView) view.findViewById(R.id.tv_name);
                    h_holder.personText = (TextView) view.findViewById(R.id.tv_person);// 点赞人
                    h_holder.statusText = (TextView) view.findViewById(R.id.tv_status);// 进度
                    h_holder.typeText = (TextView) view.findViewById(R.id.tv_type);
                    h_holder.popupLayout = (LinearLayout) view.findViewById(R.id.li_popu);// 回复按钮框
                    h_holder.zanLayout = (LinearLayout) view.findViewById(R.id.line_zan);// 赞的里面框
                    h_holder.gotoLayout = (LinearLayout) view.findViewById(R.id.li_goto);// 跳转按钮
                    h_holder.contentText = (TextView) view.findViewById(R.id.tv_content);// 标题
                    h_holder.timeText = (TextView) view.findViewById(R.id.tv_time);// 时间
                    h_holder.atText = (TextView) view.findViewById(R.id.tv_at);// at对象
                    h_holder.headImage = (ImageView) view.findViewById(R.id.iv_head);// 头像
                    h_holder.iconImage = (ImageView) view.findViewById(R.id.iv_img);// icon
                    h_holder.cornerImage = (ImageView) view.findViewById(R.id.iv_corner);
                    h_holder.listLayout = (LinearLayout) view.findViewById(R.id.list);
                    // The holder is kept in the tag so later reuse skips the findViewById lookups.
                    view.setTag(h_holder);
                    break;
                }
                default:
                    // Vote and notice rows share this layout; they still report different view
                    // types, so ListView reuses each only for its own kind.
                    view = inflater.inflate(R.layout.item_circle_calnetec, null);
                    holder = new CircleNoticeViewHolder(activity);
                    holder.buttonLayout = (LinearLayout) view.findViewById(R.id.li_btn);
                    holder.popupLayout = (LinearLayout) view.findViewById(R.id.li_popu);
                    holder.zanLayout = (LinearLayout) view.findViewById(R.id.line_zan);
                    holder.contentText = (TextView) view.findViewById(R.id.tv_content);
                    holder.personText = (TextView) view.findViewById(R.id.tv_person);
                    holder.typeText = (TextView) view.findViewById(R.id.tv_type);
                    holder.numText = (TextView) view.findViewById(R.id.tv_num);
                    holder.timeText = (TextView) view.findViewById(R.id.tv_time);
                    holder.iconImage = (ImageView) view.findViewById(R.id.iv_img);
                    holder.cornerImage = (ImageView) view.findViewById(R.id.iv_corner);
                    holder.listLayout = (LinearLayout) view.findViewById(R.id.list);
                    view.setTag(holder);
                    break;
            }
        }
        try {
            // From here position is an index into feeds rather than a list position; for the
            // header row it becomes -1, which that branch does not use.
            if (activity.hasMessageHeader)
                position--;
            switch (type) {

                case TYPE_HEADER: {
                    // Concatenating with an empty string turns the int count into text for
                    // setText.
                    activity.messageCountText.setText(activity.newMessageCount + "");
                    activity.newMessageButton
                            .setOnClickListener(new HeaderMessageClickListener(this));
                    break;
                }

                case TYPE_NORMAL: {
                    // Feed index 0 is the first entry; its id is saved through PreferenceHelper
                    // whenever that row is bound, and the vote and notice branches do the same.
                    JSONObject data = (JSONObject) feeds.get(position);
                    if (position == 0) {
                        int id = data.optInt("id");
                        PreferenceHelper.getInstance().saveCircleCount(id);
                    }
                    String title = data.optString("title");
                    h_holder.contentText.setText(title);

                    // A blank avatar shows the default head drawable; a set one goes through
                    // buildApiUrl and ImageCache, unlike task and appraisal photos further down.
                    String avatar = data.optString("avtar");
                    if (!AppUtils.isBlank(avatar)) {
                        String url = AppUtils.buildApiUrl(avatar);
                        ImageCache.displayImage(activity.context, h_holder.headImage, url);
                    } else
                        h_holder.headImage.setImageResource(R.drawable.default_head);
                    String nick = data.optString("nick");// 这个就是人
                    String time = data.optString("create_at");
                    h_holder.nameText.setText(nick);
                    // When create_at is blank the time view is left untouched and keeps its
                    // earlier text.
                    if (!AppUtils.isBlank(time))
                        h_holder.timeText.setText(AppUtils
                                .formatRelativeTimestampNoYear(time));
                    // Listeners are created on every bind, so they carry this row's feed index and
                    // not the index from when the view was first made.
                    h_holder.popupLayout.setOnClickListener(new FeedReplyClickListener(this, position));
                    h_holder.popupLayout.setOnTouchListener(new FeedReplyTouchListener(this));
                    // Type 3 is a task row; every other value goes to the appraisal branch, where
                    // type 1 gets one label and any other value the second label.
                    int type_new = data.optInt("type");
                    switch (type_new) {
                        case 3: {
                            // Only the first task is read. A missing task array gives a null and
                            // an empty one a JSONException; both are caught at the end of getView,
                            // leaving the row partly bound.
                            JSONArray task_list = data.optJSONArray("task");
                            JSONObject task = (JSONObject) task_list.get(0);
                            String task_status = task.optString("update_notice");
                            int task_id = task.optInt("id");
                            h_holder.typeText.setText("报修");
                            h_holder.statusText.setVisibility(View.VISIBLE);
                            TaskClickListener l = new TaskClickListener(this, task_id, data);
                            h_holder.gotoLayout.setOnClickListener(l);
                            h_holder.statusText.setText(task_status);
                            // A task photo is shown through buildImageUrl and the Universal Image
                            // Loader singleton; without one the icon is hidden and takes no space.
                            String photo = task.optString("photo1");
                            if (!AppUtils.isBlank(photo)) {
                                h_holder.iconImage.setVisibility(View.VISIBLE);
                                String url = AppUtils
                                        .buildImageUrl(photo);

                                com.nostra13.universalimageloader.core.ImageLoader
                                        .getInstance().displayImage(url, h_holder.iconImage);
                            } else
                                h_holder.iconImage.setVisibility(View.GONE);
                            // Task rows have no @ target; INVISIBLE hides the text but keeps its
                            // space in the layout.
                            h_holder.atText.setVisibility(View.INVISIBLE);

                            break;
                        }
                        default: {
                            // Only the first appraisal object is used; a missing or empty array
                            // fails as in the task branch.
                            JSONArray assa = data.optJSONArray("appraisal");
                            if (data.optInt("type") == 1)
                                h_holder.typeText.setText("表扬");
                            else
                                h_holder.typeText.setText("投诉");
                            JSONObject ass = (JSONObject) assa.get(0);
                            String at = ass.optString("item");
                            // An item equal to the fixed literal hides the @ text. Otherwise eid 0
                            // shows only the item, and a non-zero eid appends a hyphen and the
                            // name; for example item A, eid 7 and name B give "@A-B".
                            if (at.equals("其他"))
                                h_holder.atText.setVisibility(View.INVISIBLE);
                            else {
                                h_holder.atText.setVisibility(View.VISIBLE);
                                String atname = ass.optString("name");
                                int atid = ass.optInt("eid");
                                if (atid == 0)
                                    h_holder.atText.setText("@" + at);
                                else
                                    h_holder.atText.setText("@" + at + "-" + atname);
                            }
                            h_holder.contentText.setText(title);
                            AppraisalClickListener l = new AppraisalClickListener(this, ass);
                            h_holder.gotoLayout.setOnClickListener(l);
                            // Appraisal rows hide the status line that task rows show.
                            h_holder.statusText.setVisibility(View.GONE);
                            String img = ass.optString("img1");
                            if (!AppUtils.isBlank(img)) {
                                h_holder.iconImage.setVisibility(View.VISIBLE);
                                String url = AppUtils
                                        .buildImageUrl(img);

                                com.nostra13.universalimageloader.core.ImageLoader
                                        .getInstance().displayImage(url, h_holder.iconImage);
                            } else
                                h_holder.iconImage.setVisibility(View.GONE);
                            break;
                        }
                    }

                    // Feedback entries are split in one pass: those whose content equals the like
                    // marker add their nick to the person line, and the rest become reply objects
                    // for the activity.
                    JSONArray actions = data.optJSONArray("feedback");
                    JSONArray feebs = new JSONArray();
                    // zanflag stays true until the first like. That like shows the like box and
                    // corner image and sets the text; later ones append after a full-width comma,
                    // so likes from A then B read "A，B".
                    boolean zanflag = true;
                    // Reset before the loop so a reused row does not keep the previous entry's
                    // likes.
                    h_holder.zanLayout.setVisibility(View.GONE);
                    h_holder.personText.setText("");
                    for (int i = 0; actions != null && i < actions.length(); i++) {
                        JSONObject action = (JSONObject) actions.get(i);
                        String content = action.optString("content");
                        String nickname = action.optString("nick");
                        if (content.equals("#赞#")) {
                            if (zanflag) {
                                h_holder.zanLayout.setVisibility(View.VISIBLE);
                                h_holder.cornerImage.setVisibility(View.VISIBLE);
                                h_holder.personText.setText(nickname);
                                zanflag = false;
                            } else
                                h_holder.personText.setText(h_holder.personText.getText() + "，"
                                        + nickname);
                        } else {
                            // Each reply is copied into a new object, with the replier's nick and
                            // uid plus the target's name stored under "reply".
                            JSONObject feeb = new JSONObject();
                            String anick = action.optString("name");
                            int uid = action.optInt("uid");
                            feeb.put("nick", nickname);
                            feeb.put("uid", uid);
                            feeb.put("reply", anick);
                            feeb
                                    .put("content", content);
                            feebs.put(feeb);
                        }
                    }

                    // With no replies the list is emptied and hidden, and the corner image stays
                    // only if at least one like was found.
                    if (feebs.length() == 0) {
                        h_holder.listLayout.removeAllViews();
                        h_holder.listLayout.setVisibility(View.GONE);
                        if (zanflag)
                            h_holder.cornerImage.setVisibility(View.GONE);
                    } else {
                        h_holder.listLayout.setVisibility(View.VISIBLE);
                        h_holder.cornerImage.setVisibility(View.VISIBLE);
                        // Normal rows fill their replies through fillNoteReplies with a
                        // CircleViewHolder, while vote and notice rows use fillFeedReplies with
                        // the notice holder.
                        activity.fillNoteReplies(h_holder, feebs, position);
                    }
                    break;
                }
                // Vote rows show the participant total of the first vote object; a missing or
                // empty vote array fails and is caught at the end.
                case TYPE_VOTE: {
                    JSONObject data = (JSONObject) feeds.get(position);
                    if (position == 0) {
                        int id = data.optInt("id");
                        PreferenceHelper.getInstance().saveCircleCount(id);
                    }
                    JSONArray voteArr = data.optJSONArray("vote");
                    JSONObject vo = (JSONObject) voteArr.get(0);
                    int total = vo.optInt("total");
                    holder.numText.setText("参与人数：" + total);
                    holder.typeText.setText("投票");
                    String time = data.optString("create_at");
                    String ctx = data.optString("title");
                    // The icon is a fixed drawable and not loaded from the entry.
                    holder.iconImage.setImageResource(R.drawable.iv_vote_cir);
                    holder.contentText.setText(ctx);
                    if (!AppUtils.isBlank(time))
                        holder.timeText.setText(AppUtils
                                .formatRelativeTimestampNoYear(time));
                    // The vote button carries no entry id; it opens the vote screen for the
                    // current user only.
                    holder.buttonLayout.setOnClickListener(new VoteClickListener(this));
                    holder.popupLayout.setOnClickListener(new VoteReplyClickListener(this, position));
                    holder.popupLayout.setOnTouchListener(new VoteReplyTouchListener(this));
                    // Same like and reply split as in the normal branch.
                    JSONArray actions = data.optJSONArray("feedback");
                    JSONArray feebs = new JSONArray();
                    boolean zanflag = true;
                    holder.zanLayout.setVisibility(View.GONE);
                    holder.personText.setText("");
                    for (int i = 0; actions != null && i < actions.length(); i++) {
                        JSONObject action = (JSONObject) actions.get(i);
                        String content = action.optString("content");
                        String nick = action.optString("nick");
                        if (content.equals("#赞#")) {
                            if (zanflag) {
                                holder.zanLayout.setVisibility(View.VISIBLE);
                                holder.cornerImage.setVisibility(View.VISIBLE);
                                holder.personText.setText(nick);
                                zanflag = false;
                            } else
                                holder.personText.setText(holder.personText.getText() + "，" + nick);
                        } else {
                            JSONObject feeb = new JSONObject();
                            String anick = action.optString("name");
                            int uid = action.optInt("uid");
                            feeb.put("nick", nick);
                            feeb.put("uid", uid);
                            feeb.put("reply", anick);
                            feeb
                                    .put("content", content);
                            feebs.put(feeb);
                        }
                    }
                    // Here the list is hidden before its views are removed, the reverse of the
                    // normal branch; the end state is the same.
                    if (feebs.length() == 0) {
                        if (zanflag)
                            holder.cornerImage.setVisibility(View.GONE);
                        holder.listLayout.setVisibility(View.GONE);
                        holder.listLayout.removeAllViews();
                    } else {
                        holder.listLayout.setVisibility(View.VISIBLE);
                        holder.cornerImage.setVisibility(View.VISIBLE);
                        activity.fillFeedReplies(holder, feebs, position);
                    }
                    break;
                }
                case TYPE_NOTICE: {
                    JSONObject data = (JSONObject) feeds.get(position);
                    if (position == 0) {
                        int id = data.optInt("id");
                        PreferenceHelper.getInstance().saveCircleCount(id);
                    }
                    String time = data.optString("create_at");
                    String ctx = data.optString("title");
                    holder.typeText.setText("公告");
                    // Notices hide the participant count that vote rows show.
                    holder.numText.setVisibility(View.GONE);
                    holder.iconImage.setImageResource(R.drawable.iv_notice_cir);
                    holder.contentText.setText(ctx);
                    if (!AppUtils.isBlank(time))
                        holder.timeText.setText(AppUtils
                                .formatRelativeTimestampNoYear(time));
                    // The note screen receives the entry's refer_id, not its own id.
                    int aid = data.optInt("refer_id");
                    holder.buttonLayout.setOnClickListener(new NoteClickListener(this, aid));
                    holder.popupLayout.setOnClickListener(new NoticeReplyClickListener(this, position));
                    holder.popupLayout.setOnTouchListener(new NoticeReplyTouchListener(this));
                    JSONArray actions = data.optJSONArray("feedback");
                    JSONArray feebs = new JSONArray();
                    boolean zanflag = true;
                    holder.zanLayout.setVisibility(View.GONE);
                    holder.personText.setText("");
                    for (int i = 0; actions != null && i < actions.length(); i++) {
                        JSONObject action = (JSONObject) actions.get(i);
                        String content = action.optString("content");
                        String nick = action.optString("nick");
                        if (content.equals("#赞#")) {
                            if (zanflag) {
                                holder.zanLayout.setVisibility(View.VISIBLE);
                                holder.cornerImage.setVisibility(View.VISIBLE);
                                holder.personText.setText(nick);
                                zanflag = false;
                            } else
                                holder.personText.setText(holder.personText.getText() + "，" + nick);
                        } else {
                            JSONObject feeb = new JSONObject();
                            String anick = action.optString("name");
                            int uid = action.optInt("uid");
                            feeb.put("nick", nick);
                            feeb.put("uid", uid);
                            feeb.put("reply", anick);
                            feeb
                                    .put("content", content);
                            feebs.put(feeb);
                        }
                    }
                    if (feebs.length() == 0) {
                        if (zanflag)
                            holder.cornerImage.setVisibility(View.GONE);
                        holder.listLayout.removeAllViews();
                        holder.listLayout.setVisibility(View.GONE);
                    } else {
                        holder.listLayout.setVisibility(View.VISIBLE);
                        holder.cornerImage.setVisibility(View.VISIBLE);
                        activity.fillFeedReplies(holder, feebs, position);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure while binding is only logged, and the view is returned filled as far as
            // binding got.
            e.printStackTrace();
        }
        return view;

    }
}
