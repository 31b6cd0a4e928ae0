/*
 * Bound to the user's own server-hosted images. A click opens ImageViewer on the stored URL
 * through the adapter's activity context and then sets skipReload.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

class ImageUrlPreviewClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String url;

    ImageUrlPreviewClickListener(ChatMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ImageViewer.show(adapter.activity.context, url);
        adapter.activity.skipReload = true;
    }
}
