/*
 * Stand-in for the Umeng social SDK's WeChat callback activity (not served by any registry): the
 * screen WeChat opens to hand back a share result. The stand-in shares through the system
 * chooser, so no result comes back this way; the screen closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    finish();
  }
}
