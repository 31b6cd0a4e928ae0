/*
 * Stand-in for the Umeng social SDK's picture (not served by any registry): holds a bitmap to
 * share. getBitmap is the stand-in's own accessor.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage implements UMediaObject {
  private final Context context;
  private final Bitmap bitmap;

  public UMImage(Context context, Bitmap bitmap) {
    this.context = context;
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}
