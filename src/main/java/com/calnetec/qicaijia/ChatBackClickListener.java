/*
 * Click handler that leaves the chat screen by calling returnToHome on the held ChatActivity.
 */
package com.calnetec.qicaijia;

import android.view.View;

class ChatBackClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatBackClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnToHome();
    }
}
