/*
 * Shows the neighbourhood circle feed in a pull-to-refresh list, and renders each post's replies
 * as HTML text views that can open a reply dialog when the reply is someone else's. A
 * "like/comment" popup is built on first use and then toggled beside the tapped view; its buttons
 * and the two tab rows share one click listener. checkKeyboard compares the root's visible display
 * height across layout passes and, after keyboard input, posts a scroll message to
 * keyboardHandler. On resume the user id and nick are read again from preferences, the new-message
 * count is fetched only while reloadOnResume is set, and the unread count for the badge is fetched
 * every time. A push broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.DimenUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NeibCircleActivity extends BaseListActivity {

    /**
     * Starts as the intent's "uid" extra, or 1 if it is absent, and is replaced by the stored uid
     * on every onResume. The request URLs are therefore built from the stored value.
     */
    int userId;
    int screenHeight;
    private LinearLayout rootLayout;

    /**
     * Starts true so that the first onResume shows progress and loads the new-message count. Once
     * that is done, onResume sets it back to false.
     */
    boolean reloadOnResume = true;
    LinearLayout newMessageButton;
    PullToRefreshListView refreshList;
    CircleFeedAdapter feedAdapter;
    JSONArray feedItems;
    PopupWindow actionPopup;
    private int popupWidth;
    private int popupHeight;
    /**
     * One dp converted to pixels, set in onCreate. It is static, so every instance of this
     * activity shares it. It is used as the top and bottom padding of each reply line.
     */
    static int unitPx;
    String myNick;
    EditText inputComment;
    EditText inputReply;
    boolean hasMessageHeader = false;
    Dialog commentDialog;
    Dialog replyDialog;
    boolean popupShown = false;
    int scrollBase;
    int scrollPosition;
    TextView messageCountText;
    /**
     * Visible-height limit in pixels. checkKeyboard sends the scroll message only when the new
     * visible height is above this value.
     */
    int keyboardThreshold;
    /**
     * checkKeyboard clears this on the first change in visible height that it sees. One keyboard
     * event therefore produces at most one scroll message.
     */
    boolean awaitingKeyboard = false;
    /**
     * Zero means no baseline has been recorded yet. The first call to checkKeyboard only stores
     * the height.
     */
    int lastDisplayHeight;
    int newMessageCount;
    /**
     * Instance shared by the popup's like and comment buttons and by the line_index and line_home
     * rows. It must tell them apart by view.
     */
    View.OnClickListener clickListener = new NeibCircleClickListener(this);


    /**
     * 创建回复单元文本
     */
    private TextView createReplyView(final String nick, String content, final JSONArray replies, final int id, final int position) {
        TextView view1 = new TextView(activity);
        view1.setPadding(0, unitPx, 0, unitPx);
        view1.setText(Html.fromHtml(content));
        // If myNick is still null, equals returns false and the reply stays clickable.
        if (nick.equals(myNick)) {
            // 自己的评论无法回复
            view1.setOnClickListener(null);
            view1.setBackgroundColor(0);
        } else {
            // 别人的评论可以回复
            view1.setOnClickListener(new ReplyDialogClickListener(this, id, replies, position));
            view1.setBackgroundResource(R.drawable.click_style);
        }
        return view1;
    }

    /**
     * 保存列表刷新后要定位的位置
     */
    void setScrollPosition(int position) {
        scrollPosition = position;
    }

    /**
     * 显示或隐藏"赞/评论"弹出框
     */
    void togglePopup(View view) {
        // The popup is inflated and measured only once. The stored width and height are reused for
        // every later placement.
        if (actionPopup == null) {

            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            View view1 = layoutInflater.inflate(R.layout.popup_circle, null, false);

            actionPopup = new PopupWindow(view1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            actionPopup.setBackgroundDrawable(new BitmapDrawable());
            actionPopup.setOutsideTouchable(true);
            actionPopup.setTouchable(true);
            // measure(0, 0) uses UNSPECIFIED specs, so the content's natural size is known before
            // the popup is shown.
            view1.measure(0, 0);
            popupWidth = view1.getMeasuredWidth();
            popupHeight = view1.getMeasuredHeight();

            View localView = actionPopup.getContentView();
            LinearLayout zanButton = (LinearLayout) localView.findViewById(R.id.li_zan);
            LinearLayout commentButton = (LinearLayout) localView.findViewById(R.id.li_comment);
            zanButton.setOnClickListener(clickListener);
            commentButton.setOnClickListener(clickListener);
        }
        if (actionPopup.isShowing()) {
            actionPopup.dismiss();
        } else {
            int height = view.getHeight();
            popupShown = true;
            // The x offset puts the popup's right edge at the anchor's left edge. The y offset
            // centres it vertically on the anchor. Example: anchor height 80 and popup height 60
            // give y = -(140)/2 = -70, so the popup spans 10 to 70 and its centre is 40, the
            // anchor's centre.
            actionPopup.showAsDropDown(view, -popupWidth, -(height + popupHeight) / 2);
        }
    }

    /**
     * Rebuilds the holder's reply container from the replies array, one text view per entry. The
     * views are removed first because recycled holders still hold the previous post's replies.
     */
    void fillFeedReplies(CircleNoticeViewHolder holder, JSONArray replies, int id) {
        holder.listLayout.removeAllViews();
        for (int j = 0; j < replies.length(); j++) {
            try {
                JSONObject repJson = (JSONObject) replies.get(j);
                String reply = repJson.optString("content");
                String replier = repJson.optString("nick");
                String to = repJson.optString("reply");
                String content;
                // optString returns "" for a missing key, so a reply without a "reply" field shows
                // as "nick：content". With a target, it shows as "nick回复target：content". Both names
                // and the content are HTML-escaped before they go into the markup.
                if (to.equals("")) {
                    // 不带回复，直接回复对方的
                    content = "<font color='" + getResources().getColor(R.color.green_bd) + "'>" + TextUtils.htmlEncode(replier) + "</font>" +
                            "<font color='" + getResources().getColor(R.color.black_text) + "'>：" + TextUtils.htmlEncode(reply) + "</font>";
                } else {
                    // 带回复对象
                    content = "<font color='" + getResources().getColor(R.color.green_bd) + "'>" + TextUtils.htmlEncode(replier) + "</font>" +
                            "<font color='" + getResources().getColor(R.color.black_text) + "'>回复</font>" +
                            "<font color='" + getResources().getColor(R.color.green_bd) + "'>" + TextUtils.htmlEncode(to) + "</font>" +
                            "<font color='" + getResources().getColor(R.color.black_text) + "'>：" + TextUtils.htmlEncode(reply) + "</font>";
                }
                holder.listLayout.addView(createReplyView(replier, content, replies, id, j));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same rendering as fillFeedReplies, but for the other holder type.
     */
    void fillNoteReplies(CircleViewHolder holder, JSONArray replies, int id) {
        holder.listLayout.removeAllViews();
        for (int j = 0; j < replies.length(); j++) {
            try {
                JSONObject repJson = (JSONObject) replies.get(j);
                String reply = repJson.optString("content");
                String replier = repJson.optString("nick");
                String to = repJson.optString("reply");
                String content;
                if (to.equals("")) {
                    // 不带回复，直接回复对方的
                    content = "<font color='" + getResources().getColor(R.color.green_bd) + "'>" + TextUtils.htmlEncode(replier) + "</font>" +
                            "<font color='" + getResources().getColor(R.color.black_text) + "'>：" + TextUtils.htmlEncode(reply) + "</font>";
                } else {
                    // 带回复对象
                    content = "<font color='" + getResources().getColor(R.color.green_bd) + "'>" + TextUtils.htmlEncode(replier) + "</font>" +
                            "<font color='" + getResources().getColor(R.color.black_text) + "'>回复</font>" +
                            "<font color='" + getResources().getColor(R.color.green_bd) + "'>" + TextUtils.htmlEncode(to) + "</font>" +
                            "<font color='" + getResources().getColor(R.color.black_text) + "'>：" + TextUtils.htmlEncode(reply) + "</font>";
                }
                holder.listLayout.addView(createReplyView(replier, content, replies, id, j));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 根据可见区域高度的变化判断软键盘是否收起
    final void checkKeyboard() {
        Rect localRect = new Rect();
        this.rootLayout.getWindowVisibleDisplayFrame(localRect);
        int i = localRect.height();
        // The first pass only records a baseline. A scroll can only be triggered by a later change
        // in height.
        if (lastDisplayHeight == 0) {
            lastDisplayHeight = i;
        } else if (lastDisplayHeight != i) {
            lastDisplayHeight = i;
            if (awaitingKeyboard) {
                // Only a height above the threshold, as when the keyboard closes, sends message
                // what=1. Its arg1 is half of scrollBase, using integer division, so 301 becomes
                // 150.
                if (lastDisplayHeight > keyboardThreshold) {
                    Message localMessage = new Message();
                    localMessage.what = 1;
                    localMessage.arg1 = scrollBase / 2;
                    keyboardHandler.sendMessage(localMessage);
                }
                // The flag is cleared even when the height stays below the threshold, so a later
                // resize does not scroll.
                awaitingKeyboard = false;
            }
        }
    }

    /**
     * Field initialisers run before onCreate, so the handler already exists when the first layout
     * pass reaches checkKeyboard.
     */
    private Handler keyboardHandler = new NeibCircleScrollHandler(this);

    private void refreshFeedList() {
        // NORMAL transcript mode scrolls to new bottom items only when the list is already at the
        // bottom.
        refreshList.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // A new adapter is built over feedItems on every call, so the JSON data must be replaced
        // before this runs. The position saved by setScrollPosition is then restored.
        CircleFeedAdapter adapter = new CircleFeedAdapter(this, activity, feedItems);
        refreshList.setAdapter(adapter);
        refreshList.getRefreshableView().setSelection(scrollPosition);
    }

    /**
     * 获取更新消息数量
     */
    final void loadNewCount() {
        // GET request sent with the tag "new". The uid is placed directly in the query string.
        String str = AppUtils.buildApiUrl("feed_news_count?uid=" + this.userId);
        VolleyRequests.get(str, "new", new FeedCountCallback(this, activity));
    }

    /**
     * 请求首页未读数量
     */
    final void loadIndexCount() {
        // The "" + prefix turns each preference value into a string for the POST form.
        Map <String, String> params = new HashMap <>();
        params.put("uid", "" + this.userId);
        params.put("house_id", "" + PreferenceHelper.getInstance().getInt("hid"));
        params.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
        params.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());
        String str = AppUtils.buildApiUrl("index_count");
        // The final true is passed through to the callback. What it controls is defined by
        // CircleIndexCountCallback.
        VolleyRequests.post(str, "index_count", params, new CircleIndexCountCallback(this, activity,true));
    }

    /**
     * Shows the red dot when any of mybills, reply or express is positive. optInt treats missing
     * keys as 0.
     */
    public void updateBadge(String jb) {
        try {
            JSONObject json = new JSONObject(jb);
            int mybills = json.optInt("mybills");
            int v = json.optInt("reply");
            int ex = json.optInt("express");
            if (mybills > 0 || v > 0 || ex > 0) {
                findViewById(R.id.iv_dot).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the dot's layout space, so the layout does not shift when it
                // toggles.
                findViewById(R.id.iv_dot).setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CircleReceiver pushReceiver;

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so this activity and its
        // receiver stay alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neibcircle);
        activity = this;
        this.userId = getIntent().getIntExtra("uid", 1);
        this.rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        this.refreshList = (PullToRefreshListView) findViewById(R.id.pts_list);
        this.screenHeight = PreferenceHelper.getInstance().getAndroidHeight();
        // 注册监听器
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new NeibCircleLayoutListener(this));

        RelativeLayout lineIndex = (RelativeLayout) findViewById(R.id.line_index);
        lineIndex.setOnClickListener(clickListener);
        unitPx = DimenUtils.dpToPx(activity, 1.0F);

        RelativeLayout bt6 = (RelativeLayout) findViewById(R.id.line_home);
        bt6.setOnClickListener(clickListener);

        // 设置刷新监听器
        this.refreshList.setOnRefreshListener(new NeibCircleRefreshListener(this));

        // 注册广播接收器
        pushReceiver = new CircleReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.calnetec.pushsend");
        // Listens only for the "cn.calnetec.pushsend" action. This registration must stay paired
        // with the unregister call in onDestroy.
        this.registerReceiver(pushReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(pushReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The uid and nick are read again on each resume so that requests and the own-reply check
        // follow the stored account.
        this.userId = PreferenceHelper.getInstance().getUid();
        this.myNick = PreferenceHelper.getInstance().getName();
        // showProgressLater and loadNewCount run only while reloadOnResume is set: on the first
        // resume and after the tabs or the message header opened another screen. loadIndexCount
        // runs on every resume so the badge stays current.
        if (reloadOnResume) {
            showProgressLater();
            loadNewCount();
            reloadOnResume = false;
        }
        loadIndexCount();
    }


}
