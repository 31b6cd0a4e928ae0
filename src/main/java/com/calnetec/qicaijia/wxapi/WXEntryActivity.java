package com.calnetec.qicaijia.wxapi;

import com.umeng.socialize.weixin.c.a;

/**
 * 微信分享
 */
public class WXEntryActivity extends a {
}
