/*
 * After a reply is posted, appends it locally to the notice's feedback array, writes the notice
 * back into the screen's detail items, and redraws that row's reply area without a reload. Like
 * entries stay in the data but are left out of the drawn list. On success the input is cleared and
 * the dialog closed; a request error does nothing, so the dialog stays open with its text.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复请求回调
 */
class SendReplyCallback extends VolleyCallback {

  final SendReplyClickListener owner;

  final JSONObject notice;
  final String content;


  SendReplyCallback(SendReplyClickListener owner, Context context, JSONObject notice, String content) {
    super(context);
    this.owner = owner;
    this.notice = notice;
    this.content = content;
  }

  @Override public void onError(VolleyError e) {

  }

  @Override public void onSuccess(String data) {
    // A body equal to the empty-array text leaves everything unchanged.
    if (!data.equals("[]\n")) {
      try {

        JSONArray replies = notice.optJSONArray("feedback");
        // A notice with no replies yet gets a new array.
        if (replies == null) {
          replies = new JSONArray();
        }
        JSONObject reply = new JSONObject();
        reply.put("nick", owner.owner.activity.myNick);
        reply.put("content", content);
        reply.put("name", owner.name);
        replies.put(reply);

        notice.remove("feedback");
        notice.put("feedback", replies);

        //更新数据
        owner.owner.activity.detailItems.put(owner.position, notice);

        JSONArray replyList = new JSONArray();
        for (int i = 0; (replies != null) && (i < replies.length()); i++) {
          JSONObject strObject = (JSONObject) replies.get(i);
          String content = strObject.optString("content");
          String nick = strObject.optString("nick");
          // Entries whose content is the "#赞#" marker are skipped; name is passed on as reply, and
          // uid is 0 for the local entry because none was set.
          if (!content.equals("#赞#")) {
            JSONObject replyObject = new JSONObject();
            String name = strObject.optString("name");
            replyObject.put("nick", nick);
            replyObject.put("uid", strObject.optInt("uid"));
            replyObject.put("reply", name);
            replyObject.put("content", content);
            replyList.put(replyObject);
          }
        }

        //将评论信息添加到评论区域
        int type = owner.type;
        DetailFeedAdapter adapter = owner.owner.activity.feedAdapter;
        // Type 1 rows use the post holder and the note filler, any other type uses the notice
        // holder and the feed filler; each clears its old reply views first.
        if (type == 1) {
          PostViewHolder holder = (PostViewHolder) owner.view.getTag();
          holder.replyList.removeAllViews();
          owner.owner.activity.fillNoteReplies(holder, replyList, owner.owner.position);
        } else {
          DetailNoticeViewHolder holder = (DetailNoticeViewHolder) owner.view.getTag();
          holder.replyList.removeAllViews();
          owner.owner.activity.fillFeedReplies(holder, replyList, owner.owner.position);
        }
        //清空输入内容
        owner.owner.activity.inputReply.setText("");

        //关闭窗口
        owner.owner.activity.inputDialog.dismiss();

      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
