/*
 * Completes a send for ChatActivity. On success it clears the input and makes the send button
 * clickable again, and for non-empty text it appends the message as the user's own row. On error
 * it only re-enables the button, so the typed text stays in the input.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendMessageCallback extends VolleyCallback {

    final ChatActivity activity;
    final String message;

    SendMessageCallback(ChatActivity activity, Context context, String message) {
        super(context);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(String response) {
        activity.contentInput.setText("");
        activity.sendButton.setClickable(true);
        try {
            // An empty message string adds no row, although the input is still cleared and the
            // button re-enabled.
            if (!message.equals("")) {
                JSONObject sjson = new JSONObject();
                // An empty reply_name makes ChatMessageAdapter draw this row on the right, as the
                // user's own message.
                sjson.put("reply_name", "");
                sjson.put("content", message);
                sjson.put("type", 1);
                sjson.put("create_at", "" + System.currentTimeMillis()/1000);
                activity.messages.put(sjson);
                activity.messageAdapter.notifyDataSetChanged();
                activity.listView.getRefreshableView().setSelection(activity.messages.length());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.sendButton.setClickable(true);
    }
}
