/*
 * Runs its work on the looper of the thread that created it, via the no-argument Handler
 * constructor, so the activity's list and adapter are touched there. The reply events append to
 * the same messages array the adapter reads, then notifyDataSetChanged redraws the list. Any other
 * what code does nothing.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

import com.calnetec.AppController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles chat events: 1 adds a left text reply, 2 sends the upload result, 3 adds a left image
 * reply, 4 tells the user that a picture could not be sent.
 */
class ChatMessageHandler extends Handler {

    final ChatActivity activity;

    ChatMessageHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                try {
                    System.out.println("chat into");
                    JSONObject sjson = new JSONObject();
                    // A non-empty reply_name makes ChatMessageAdapter draw the row on the left,
                    // and type 1 makes it a text row.
                    sjson.put("reply_name", "not null");
                    // msg.obj is stored as it was sent, and the adapter later reads it with
                    // optString.
                    sjson.put("content", msg.obj);
                    sjson.put("type", 1);
                    // The timestamp is the current time in whole seconds, stored as a string.
                    sjson.put("create_at", "" + System.currentTimeMillis()/1000);
                    activity.messages.put(sjson);
                    activity.messageAdapter.notifyDataSetChanged();
                    // Selecting position length scrolls the list to the newly added last row.
                    activity.listView.getRefreshableView().setSelection(activity.messages.length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Code 2 ignores msg.obj and sends activity.uploadResult, which must be set before
                // this message is posted.
                activity.sendQuestion(activity.uploadResult);
                break;
            case 3:
                try {
                    System.out.println("chat into");
                    JSONObject sjson = new JSONObject();
                    sjson.put("reply_name", "not null");
                    sjson.put("content", msg.obj);
                    // Type 2 with a non-empty reply_name gives TYPE_LEFT_IMAGE, so the adapter
                    // passes content through buildImageUrl as an image path.
                    sjson.put("type", 2);
                    sjson.put("create_at", "" + System.currentTimeMillis()/1000);
                    activity.messages.put(sjson);
                    activity.messageAdapter.notifyDataSetChanged();
                    activity.listView.getRefreshableView().setSelection(activity.messages.length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                AppController.showToast(activity, "图片发送失败");
                break;
        }
    }
}
