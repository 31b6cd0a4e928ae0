/*
 * Bound to the user's images that are still on the device. A click hands ImageViewer a one-element
 * array holding the URI's path, with index -1, and then sets skipReload.
 */
package com.calnetec.qicaijia;

import android.net.Uri;
import android.view.View;

import com.calnetec.image.ImageViewer;

class LocalImageClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final Uri uri;

    LocalImageClickListener(ChatMessageAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        String[] paths = {uri.getPath()};
        ImageViewer.show(adapter.activity.context, paths, -1);
        adapter.activity.skipReload = true;
    }
}
