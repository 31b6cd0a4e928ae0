/*
 * Stand-in for the Umeng social SDK's QQ handler (not served by any registry): keeps the QQ app
 * id and key.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
  private final Activity activity;
  private final String appId;
  private final String appKey;

  public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    this.activity = activity;
    this.appId = appId;
    this.appKey = appKey;
  }
}
