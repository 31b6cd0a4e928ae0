/*
 * Stand-in for the Umeng social SDK's listener holder (not served by any registry).
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

  /** Told when a share starts and when it ends; status 200 means success. */
  public interface SnsPostListener {
    void onStart();

    void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
  }
}
