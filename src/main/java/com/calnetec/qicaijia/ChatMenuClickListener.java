package com.calnetec.qicaijia;

import android.view.View;

/**
 * Calls showPhotoPicker on the chat activity when the menu is clicked.
 */
class ChatMenuClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatMenuClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoPicker();
    }
}
