/*
 * Stand-in for the Umeng social SDK's WeChat share content (not served by any registry).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
