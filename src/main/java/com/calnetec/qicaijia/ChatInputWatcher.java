package com.calnetec.qicaijia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Watches the chat input: the send button is enabled only while there is text, and the add-image
 * button shows only while the input is empty.
 */
class ChatInputWatcher implements TextWatcher {

    final ChatActivity activity;
    final LinearLayout addContainer;
    final Button sendButton;

    ChatInputWatcher(ChatActivity activity, LinearLayout addContainer, Button sendButton) {
        this.activity = activity;
        this.addContainer = addContainer;
        this.sendButton = sendButton;
    }

    /**
     * Only the final text matters, so the before and during callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any character counts, whitespace included, so a single space enables send and hides
        // add-image.
        boolean hasText = s.length() > 0;
        sendButton.setEnabled(hasText);
        addContainer.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }
}
