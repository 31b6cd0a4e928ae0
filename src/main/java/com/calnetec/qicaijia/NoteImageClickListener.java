/*
 * Opens the full-size notice image in the image viewer, using the detail screen's context reached
 * through the callback that created it.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

/**
 * 查看大图
 */
class NoteImageClickListener implements View.OnClickListener {

  final NoteDetailCallback owner;
  final String url;

  NoteImageClickListener(NoteDetailCallback owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override public void onClick(View v) {
    ImageViewer.show(owner.activity.context, url);
  }
}
