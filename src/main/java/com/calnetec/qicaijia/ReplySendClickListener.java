/*
 * Send button of the reply dialog. It takes the typed text, builds a feed_answer URL for the feed
 * entry at index with the sender's and target's ids and nicks, and sends it through VolleyRequests
 * under the tag "comment"; CommentPostCallback receives the entry and the text.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class ReplySendClickListener implements View.OnClickListener {
    final ReplyDialogClickListener parent;
    /**
     * Feed index into the activity's feedItems; uid and nick identify the person being answered.
     */
    final int index;
    final int uid;
    final String nick;
    final int type;
    final View anchorView;

    ReplySendClickListener(ReplyDialogClickListener parent, int index, int uid, String nick, int type, View anchorView) {
        this.parent = parent;
        this.index = index;
        this.uid = uid;
        this.nick = nick;
        this.type = type;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        String content = parent.activity.inputReply.getText().toString();
        // Only an exactly empty string is rejected; text of spaces alone is still sent.
        if (content.equals("")) {
            AppController.getInstance().showMessage("内容不能为空");
        } else {
            try {
                JSONObject data = (JSONObject) parent.activity.feedItems.get(index);
                int tid = data.optInt("id");
                // The nicks and content are URL-encoded while the ids are not, and type is always
                // 2.
                String url = AppUtils
                        .buildApiUrl("feed_answer?id="
                                + tid + "&uid=" + parent.activity.userId + "&nick="
                                + encodeParam(parent.activity.myNick) + "&to_uid=" + uid
                                + "&name=" + encodeParam(nick)
                                + "&type=2&content="
                                + encodeParam(content));
                VolleyRequests.get(url, "comment", new CommentPostCallback(this, parent.activity.context, data, content));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Null becomes an empty string before encoding, so a missing nick yields an empty parameter
     * rather than an exception.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
