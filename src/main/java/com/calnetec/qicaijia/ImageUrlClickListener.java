/*
 * Opens ImageViewer on the server URL of a service-side chat image, using the adapter's activity
 * context, and then sets that activity's skipReload flag.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

class ImageUrlClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String url;

    ImageUrlClickListener(ChatMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ImageViewer.show(adapter.activity.context, url);
        adapter.activity.skipReload = true;
    }
}
