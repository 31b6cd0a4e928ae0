package com.calnetec.qicaijia;

import android.view.View;

/**
 * Sends the typed text as a question, with no image.
 */
class ChatSendClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatSendClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the image argument is passed here. An empty string means none.
        activity.sendQuestion("");
    }
}
