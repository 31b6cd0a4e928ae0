package com.calnetec.qicaijia;

import android.view.View;

/**
 * Sends an empty question, which SendMessageCallback does not add to the list.
 */
class ChatSendEmptyClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatSendEmptyClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendQuestion("");
    }
}
