/*
 * Runnable that calls uploadImages with the given message list and the API URL built from the
 * activity's uploadScript, on whatever thread runs it.
 */
package com.calnetec.qicaijia;

import com.calnetec.util.AppUtils;

import java.util.List;

class ChatImageUploadRunnable implements Runnable {

    final ChatActivity activity;
    final List messages;

    ChatImageUploadRunnable(ChatActivity activity, List messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public void run() {
        activity.uploadImages(messages, AppUtils.buildApiUrl(activity.uploadScript));
    }
}
