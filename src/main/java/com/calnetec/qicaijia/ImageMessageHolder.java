/*
 * Row holder for image messages, kept as the view tag; timeShown mirrors the visibility the
 * adapter last set on timeLayout.
 */
package com.calnetec.qicaijia;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageMessageHolder {

    ImageView avatarView;
    TextView timeView;
    LinearLayout timeLayout;
    ImageView imageView;
    boolean timeShown;

    final ChatActivity activity;

    public ImageMessageHolder(ChatActivity activity) {
        this.activity = activity;
    }
}
