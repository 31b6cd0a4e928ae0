/*
 * Opens a bottom reply dialog for one reply inside a feed row, addressed to that reply's author.
 * It first records the row's scroll position and the tap's screen Y on the activity, then works
 * out the row's feed index, view type and visible child view, and passes them to
 * ReplySendClickListener for the send button. Tapping a reply written under the user's own nick
 * opens no dialog. A Timer task brings up the keyboard after a short delay.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReplyDialogClickListener implements View.OnClickListener {
    final NeibCircleActivity activity;
    /**
     * Reply list of the feed row; feedIndex picks the reply being answered.
     */
    private JSONArray feeds;
    /**
     * Feed index of the row, in the adapter's shifted numbering.
     */
    int position;
    private int feedIndex;


    ReplyDialogClickListener(NeibCircleActivity activity, int position, JSONArray feeds, int feedIndex) {
        this.activity = activity;
        this.position = position;
        this.feeds = feeds;
        this.feedIndex = feedIndex;
    }

    @Override
    public void onClick(View v) {
        try {
            // The scroll position is the feed index plus one, plus one more for the header; index
            // 2 with a header gives 4.
            if (activity.hasMessageHeader)
                activity.setScrollPosition(position + 2);
            else
                activity.setScrollPosition(position + 1);
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // The tap's screen Y is kept so the activity can compute scrollBase from it and scroll
            // the row above the dialog.
            activity.keyboardThreshold = location[1];
            // skipCount is the row's offset among the visible children, so getChildAt can find its
            // view; when the row is not on screen that lookup can return null.
            int firstItemPosition = ((ListView) activity.refreshList
                    .getRefreshableView()).getFirstVisiblePosition();
            int lastItemPosition = activity.scrollPosition;
            int skipCount = lastItemPosition - firstItemPosition;
            /** 得到lastItemPosition item的子View */
            int position1;
            // Reverses the step above, so position1 ends up equal to position.
            if (activity.hasMessageHeader)
                position1 = activity.scrollPosition - 2;
            else
                position1 = activity.scrollPosition - 1;
            // The view type is looked up at scrollPosition - 1, which differs from the index used
            // for the row itself.
            int viewType = activity.feedAdapter.getItemViewType(activity.scrollPosition - 1);
            View lastView = ((ListView) activity.refreshList.getRefreshableView())
                    .getChildAt(skipCount);
            // Distance from the tap down to the screen bottom; for example a screen height of 1920
            // and a tap at Y 1500 give 420.
            activity.scrollBase = activity.screenHeight - activity.keyboardThreshold;
            activity.awaitingKeyboard = true;
            JSONObject data = (JSONObject) feeds.get(feedIndex);
            int uid = data.optInt("uid");
            String nick = data.optString("nick");
            // The scroll and keyboard fields above are set even when no dialog follows.
            if (!nick.equals(activity.myNick)) {
                activity.replyDialog = new Dialog(activity.context, R.style.message_dialog);
                LinearLayout root = (LinearLayout) LayoutInflater.from(
                        activity.context).inflate(R.layout.dialog_discuss, null);
                activity.inputReply = (EditText) root.findViewById(R.id.etx_content);
                ((TextView) root.findViewById(R.id.tv_send))
                        .setOnClickListener(new ReplySendClickListener(this, position1, uid, nick, viewType, lastView));
                activity.replyDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                activity.replyDialog.setContentView(root, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
                activity.replyDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
                activity.inputReply.setHint("回复" + nick);
                activity.replyDialog.show();
                WindowManager.LayoutParams lp = activity.replyDialog.getWindow()
                        .getAttributes();
                // The width is set after show() so the dialog window spans the screen.
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                activity.replyDialog.getWindow().setAttributes(lp);
                // The keyboard task runs on a Timer thread 888 ms later, after the dialog is
                // showing.
                Timer timer = new Timer();
                timer.schedule(new ShowNeibCircleReplyKeyboardTask(this),
                        888);
            }


        } catch (JSONException e) {
            // Only a JSONException from reading the feed or reply is caught here.
            e.printStackTrace();
        }
    }
}
