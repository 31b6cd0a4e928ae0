/*
 * Opens the image viewer over the adapter's host activity, showing the URL list collected for one
 * row, when that row's thumbnail is tapped.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

import java.util.ArrayList;

class ImageClickListener implements android.view.View.OnClickListener {
    final AppraisalItemAdapter adapter;
    final ArrayList images;

    ImageClickListener(AppraisalItemAdapter adapter, ArrayList images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onClick(View view) {
        ImageViewer.show(
                adapter.responseListener.fragment.activity, 0, 1, images);
    }
}
