/*
 * Stand-in for the Umeng social SDK's WeChat handler (not served by any registry): keeps the
 * WeChat app id and secret.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
  private final Context context;
  private final String appId;
  private final String appSecret;

  public UMWXHandler(Context context, String appId, String appSecret) {
    this.context = context;
    this.appId = appId;
    this.appSecret = appSecret;
  }
}
