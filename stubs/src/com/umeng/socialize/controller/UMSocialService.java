/*
 * Stand-in for the Umeng social SDK's share service (not served by any registry). openShare hands
 * the share text and the first picture set on the service to Android's ACTION_SEND chooser, then
 * reports success (onStart, then onComplete with SHARE_MEDIA.GENERIC and status 200) to the
 * registered listeners.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
  private final SocializeEntity entity;
  private final SocializeConfig config = new SocializeConfig();
  private final List<UMediaObject> medias = new ArrayList<UMediaObject>();
  private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
  private String shareContent;

  UMSocialService(String descriptor) {
    entity = new SocializeEntity(descriptor);
  }

  public SocializeConfig getConfig() {
    return config;
  }

  public void setShareContent(String content) {
    shareContent = content;
  }

  public void setShareMedia(UMediaObject media) {
    medias.add(media);
  }

  public void registerListener(SnsPostListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void openShare(Activity activity, boolean directShare) {
    for (SnsPostListener listener : listeners) {
      listener.onStart();
    }
    Intent send = new Intent(Intent.ACTION_SEND);
    send.putExtra(Intent.EXTRA_TEXT, shareContent == null ? "" : shareContent);
    Uri image = imageUri(activity);
    if (image != null) {
      send.setType("image/*");
      send.putExtra(Intent.EXTRA_STREAM, image);
      send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      send.setType("text/plain");
    }
    activity.startActivity(Intent.createChooser(send, null));
    // Success is reported as soon as the chooser opens, even if the user then cancels it, unlike
    // the SDK, which reports the share's real outcome.
    for (SnsPostListener listener : listeners) {
      listener.onComplete(SHARE_MEDIA.GENERIC, 200, entity);
    }
  }

  /** The first picture set, put in the media store so the receiving app can read it; or null. */
  private Uri imageUri(Activity activity) {
    Bitmap bitmap = null;
    for (UMediaObject media : medias) {
      UMImage image = media instanceof UMImage ? (UMImage) media
          : media instanceof BaseShareContent ? ((BaseShareContent) media).getShareImage() : null;
      if (image != null && image.getBitmap() != null) {
        bitmap = image.getBitmap();
        break;
      }
    }
    if (bitmap == null) {
      return null;
    }
    try {
      String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
          "share", null);
      return url == null ? null : Uri.parse(url);
    } catch (RuntimeException e) {
      return null;
    }
  }
}
