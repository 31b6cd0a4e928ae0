package com.calnetec.qicaijia;

import android.view.View;

/**
 * Calls showPhotoPicker on the chat activity when the add-image button is clicked.
 */
class ChatAddImageClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatAddImageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Picking and sending the image are left to the activity.
        activity.showPhotoPicker();
    }
}
