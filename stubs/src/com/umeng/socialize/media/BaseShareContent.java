/*
 * Stand-in for the Umeng social SDK's per-platform share content base (not served by any
 * registry): text, title and picture for one platform.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {
  private String shareContent;
  private String title;
  private UMImage shareImage;

  public void setShareContent(String content) {
    shareContent = content;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setShareImage(UMImage image) {
    shareImage = image;
  }

  public UMImage getShareImage() {
    return shareImage;
  }
}
