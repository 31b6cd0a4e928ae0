/*
 * Row holder for text messages, kept as the view tag so reused rows skip findViewById; timeShown
 * tracks the header visibility the adapter last set.
 */
package com.calnetec.qicaijia;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextMessageHolder {

    ImageView avatarView;
    TextView timeView;
    TextView contentView;
    LinearLayout timeLayout;
    boolean timeShown;

    final ChatActivity activity;

    public TextMessageHolder(ChatActivity activity) {
        this.activity = activity;
    }
}
