/*
 * Shows one feed post and its replies in a pull-to-refresh list, reloading the post from the
 * server on every resume. Replies are rendered as HTML text views, and replies by other users open
 * a reply dialog. A "like/comment" popup is built on first use and then toggled beside the tapped
 * view. checkKeyboard compares the root's visible display height across layout passes and, after
 * keyboard input, posts a scroll message to keyboardHandler. The post id comes from the launching
 * intent, and the user id and nick from preferences.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.DimenUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NeibDetailActivity extends BaseListActivity {

    /**
     * Taken from the intent's "id" extra, defaulting to 0. It is sent as the id parameter of every
     * detail request.
     */
    private int detailId;
    /**
     * The intent's "uid" extra, defaulting to 1, is used until onResume overwrites it with the
     * stored uid.
     */
    int userId;
    int screenHeight;
    private LinearLayout rootLayout;

    LinearLayout newMessageButton;
    PullToRefreshListView refreshList;
    DetailFeedAdapter feedAdapter;
    JSONArray detailItems;
    PopupWindow actionPopup;
    private int popupWidth;
    private int popupHeight;
    /**
     * One dp in pixels, shared by every instance and set in onCreate. It pads each reply line
     * above and below.
     */
    static int unitPx;
    String myNick;
    EditText inputComment;
    EditText inputReply;
    boolean hasMessageHeader;
    Dialog loadingDialog;
    Dialog inputDialog;
    boolean popupShown;
    int scrollBase;
    int scrollPosition;
    TextView messageCountText;
    /**
     * checkKeyboard sends the scroll message only when the visible height grows past this pixel
     * value.
     */
    int keyboardThreshold;
    /**
     * Cleared by the first visible-height change that checkKeyboard observes, so each keyboard
     * event scrolls at most once.
     */
    boolean awaitingKeyboard;
    /**
     * Zero means no baseline yet. The first layout pass only records the height.
     */
    int lastDisplayHeight;
    View.OnClickListener clickListener = new ItemActionClickListener(this);

    /**
     * 创建回复单元文本
     */
    private TextView createReplyView(final String nick, String content, final JSONArray replies, final int id, final int position) {
        TextView view1 = new TextView(activity);
        view1.setPadding(0, unitPx, 0, unitPx);
        view1.setText(Html.fromHtml(content));
        // A reply whose nick matches myNick gets no listener and a transparent background. A null
        // myNick never matches.
        if (nick.equals(myNick)) {
            // 自己的评论无法回复
            view1.setOnClickListener(null);
            view1.setBackgroundColor(0);
        } else {
            // 别人的评论可以回复
            view1.setOnClickListener(new NeibDetailReplyDialogClickListener(this, id, replies, position));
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
        // Inflation, measuring and listener wiring happen on the first call only. The measured
        // size is cached in popupWidth and popupHeight.
        if (actionPopup == null) {

            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            View view1 = layoutInflater.inflate(R.layout.popup_circle, null, false);

            actionPopup = new PopupWindow(view1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            actionPopup.setBackgroundDrawable(new BitmapDrawable());
            actionPopup.setOutsideTouchable(true);
            actionPopup.setTouchable(true);
            // Measuring with 0, 0 means UNSPECIFIED specs, which gives the natural content size
            // before the popup has ever been shown.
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
            // The popup sits with its right edge at the anchor's left and is centred vertically on
            // it. Example: anchor 100 high and popup 40 high give y = -70, so the popup covers 30
            // to 70 around the anchor's centre at 50.
            actionPopup.showAsDropDown(view, -popupWidth, -(height + popupHeight) / 2);
        }
    }

    /**
     * Clears the recycled holder's reply container and adds one HTML text view per reply, in array
     * order.
     */
    void fillFeedReplies(DetailNoticeViewHolder holder, JSONArray replies, int id) {
        holder.replyList.removeAllViews();
        for (int j = 0; j < replies.length(); j++) {
            try {
                JSONObject repJson = (JSONObject) replies.get(j);
                String reply = repJson.optString("content");
                String replier = repJson.optString("nick");
                String to = repJson.optString("reply");
                String content;
                // A missing "reply" key makes optString return "", which selects the plain
                // "nick：content" form. Otherwise the form is "nick回复target：content". All user text
                // is HTML-escaped.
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
                holder.replyList.addView(createReplyView(replier, content, replies, id, j));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Identical rendering to fillFeedReplies for PostViewHolder rows.
     */
    void fillNoteReplies(PostViewHolder holder, JSONArray replies, int id) {
        holder.replyList.removeAllViews();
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
                holder.replyList.addView(createReplyView(replier, content, replies, id, j));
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
        // The first pass stores the baseline height without triggering anything.
        if (lastDisplayHeight == 0) {
            lastDisplayHeight = i;
        } else if (lastDisplayHeight != i) {
            lastDisplayHeight = i;
            if (awaitingKeyboard) {
                // Only growth above keyboardThreshold sends message what=1, with arg1 set to
                // scrollBase halved using integer division.
                if (lastDisplayHeight > keyboardThreshold) {
                    Message localMessage = new Message();
                    localMessage.what = 1;
                    localMessage.arg1 = scrollBase / 2;
                    keyboardHandler.sendMessage(localMessage);
                }
                // Reset whether or not a message was sent, so an unrelated later resize cannot
                // trigger a scroll.
                awaitingKeyboard = false;
            }
        }
    }

    /**
     * Created as a field initialiser, so it exists before onCreate registers the layout listener.
     */
    private Handler keyboardHandler = new ScrollHandler(this);

    private void refreshList() {
        // NORMAL transcript mode follows newly added items only when the list is already scrolled
        // to the bottom.
        refreshList.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // A new adapter over detailItems is installed each time, and the list then jumps to the
        // saved scrollPosition.
        DetailFeedAdapter adapter = new DetailFeedAdapter(this, activity, detailItems);
        refreshList.setAdapter(adapter);
        refreshList.getRefreshableView().setSelection(scrollPosition);
    }

    /**
     * 获取动态详情
     */
    final void loadDetail() {
        // GET with the post id and uid in the query, tagged "feed". DetailLoadCallback handles the
        // response.
        String str = AppUtils.buildApiUrl("feed_detail?id=" + detailId + "&uid=" + this.userId);
        VolleyRequests.get(str, "feed", new DetailLoadCallback(this, activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neib_detail);
        activity = this;
        Intent intent = getIntent();
        this.userId = intent.getIntExtra("uid", 1);
        this.detailId = intent.getIntExtra("id", 0);
        this.rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        this.refreshList = (PullToRefreshListView) findViewById(R.id.pts_list);
        ((LinearLayout) findViewById(R.id.header_left)).setOnClickListener(
                new NeibDetailBackClickListener(this));
        // Set here because createReplyView reads unitPx when replies are rendered.
        unitPx = DimenUtils.dpToPx(activity, 1.0F);

        // 设置刷新监听器
        this.refreshList.setOnRefreshListener(new NeibDetailRefreshListener(this));

        this.screenHeight = PreferenceHelper.getInstance().getAndroidHeight();

        // 注册监听器
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored uid replaces the intent value before loadDetail runs, so the request below
        // uses it.
        this.userId = PreferenceHelper.getInstance().getUid();
        this.myNick = PreferenceHelper.getInstance().getName();
        // Runs on every resume, so returning from a reply or comment screen shows the updated
        // post.
        loadDetail();
    }

}
