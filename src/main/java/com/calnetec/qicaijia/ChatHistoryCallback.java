/*
 * Turns the server's chat-history reply into the chat list. It replaces the activity's messages
 * array, builds a new ChatMessageAdapter over that same array, scrolls to the end and dismisses
 * the progress indicator. A history of exactly "[]\n" is replaced by one service-side greeting. A
 * parse failure or a request error calls showFailure instead.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class ChatHistoryCallback extends VolleyCallback {

    final ChatActivity activity;

    ChatHistoryCallback(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // This is a literal text comparison that includes the trailing newline; "[]" without
            // it goes to the else branch and parses to zero messages.
            if (response.equals("[]\n")) {
                // No history yet: start the conversation with a greeting
                activity.messages = new JSONArray();
                JSONObject sjson = new JSONObject();
                // Any non-empty reply_name makes the adapter draw this row on the left, and type 1
                // makes it a text row.
                sjson.put("reply_name", "not null");
                sjson.put("content", "您好，有什么可以为您服务的？悦邻客服很高兴为您服务！");
                sjson.put("type", 1);
                // The current time in whole seconds, stored as a string like the other create_at
                // values.
                sjson.put("create_at", "" + System.currentTimeMillis()/1000);
                activity.messages.put(sjson);
                activity.messageAdapter = new ChatMessageAdapter(activity, activity.context, activity.messages);
                activity.listView.setAdapter(activity.messageAdapter);
                // Selecting position length scrolls the list to its newest, last row.
                activity.listView.getRefreshableView().setSelection(activity.messages.length());
                activity.dismissProgress();
            } else {
                activity.messages = new JSONArray(response);
                activity.messageAdapter = new ChatMessageAdapter(activity, activity.context, activity.messages);
                activity.listView.setAdapter(activity.messageAdapter);
                activity.listView.getRefreshableView().setSelection(activity.messages.length());
                activity.dismissProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showFailure();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.showFailure();
    }
}
